/*
 * Wraps ErrorHandler2.refreshState() so it can be passed wherever a Runnable is expected.
 */
package app.loader;

public final class RefreshStateRunnable implements Runnable {
    @Override
    public final void run() {
        ErrorHandler2.refreshState();
    }
}
