package com.brisatec.t2p.sdk.util;

import android.util.Log;

/**
 * The SDK's debug output: one line to logcat under the caller's tag.
 */
public final class CTBCDebugLog {
    private CTBCDebugLog() {
    }

    public static void printLine(String tag, String label, String message) {
        Log.d(tag == null || tag.isEmpty() ? "T2P" : tag, (label != null ? label : "") + " " + (message != null ? message : ""));
    }

    public static void printLine(String message) {
        printLine("T2P", "", message);
    }
}
