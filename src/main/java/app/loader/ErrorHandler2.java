package app.loader;

import android.widget.EditText;

/**
 * Stands in for a missing holder of the SDK's protection runtime (its shared view state). What the runtime keeps
 * here and what its refresh and reset do are hidden and not supplied: the fields start neutral and refreshState and
 * resetState do nothing.
 */
public final class ErrorHandler2 {
    public static EditText editText;
    public static int viewFlag;

    private ErrorHandler2() {
    }

    public static void refreshState() {
    }

    public static void resetState() {
    }
}
