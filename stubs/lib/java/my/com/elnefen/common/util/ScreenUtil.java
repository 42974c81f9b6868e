/*
 * Stand-in for the PIN-on-glass SDK's screen helper (my.com.elnefen.common.util), which is not served: dp to pixels by
 * the display's density, and the screen's smallest width in dp compared with a breakpoint.
 */
package my.com.elnefen.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static float dpToPixels(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The screen's smallest width in dp, or the breakpoint when the screen is at least that wide. */
    public static float getDeviceScreenInfo(Context context, int breakpointDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float smallest = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        return Math.min(smallest, breakpointDp);
    }
}
