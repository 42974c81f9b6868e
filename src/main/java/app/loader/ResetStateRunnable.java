/*
 * Wraps ErrorHandler2.resetState() so it can be passed wherever a Runnable is expected.
 */
package app.loader;

public final class ResetStateRunnable implements Runnable {
    @Override
    public final void run() {
        ErrorHandler2.resetState();
    }
}
