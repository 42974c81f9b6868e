/*
 * Converts dp values to whole pixels using the system display density.
 */
package com.weltavan.rd.ivecore.socket;

import android.content.res.Resources;

public class UnitChanger {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
