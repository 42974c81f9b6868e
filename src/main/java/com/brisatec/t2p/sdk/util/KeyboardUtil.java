package com.brisatec.t2p.sdk.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Hides the soft keyboard shown for a view's window. */
public final class KeyboardUtil {
    private KeyboardUtil() {
    }

    public static void hide(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
