/*
 * Reads an integer BatteryManager property, but handle performs the read only when the caller's
 * number leaves remainder 1 modulo RandomSource.nextInt() ^ 0x7c4c1f39.
 */
package com.brisatec.t2p.sdk.core.sdk;

import android.os.BatteryManager;

import app.loader.RandomSource;

public final class SDKManagerImpl$$ExternalSyntheticApiModelOutline0 {
    public static Object handle(int i, Object... args) {
        if (i % (RandomSource.nextInt() ^ 0x7c4c1f39) != 1) {
            return null;
        }
        return ((BatteryManager) args[0]).getIntProperty((Integer) args[1]);
    }

    public static int m(BatteryManager manager, int i) {
        // If the gate fails, handle returns null and unboxing it throws NullPointerException.
        return (Integer) handle(92726, manager, i);
    }
}
