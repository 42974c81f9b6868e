/*
 * Stand-in for the PIN-on-glass SDK's logger (sspog), which is not served: errors go to logcat.
 */
package sspog;

import android.util.Log;

public final class SimpleLogger {
    private SimpleLogger() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message == null ? "" : message);
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message == null ? "" : message, error);
    }
}
