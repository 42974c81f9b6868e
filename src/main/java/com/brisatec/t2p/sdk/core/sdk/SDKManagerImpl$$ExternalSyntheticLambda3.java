/*
 * Runnable capturing a SDKManagerImpl, an Activity, a String and an OnSDKLoginCallback, all
 * forwarded to a static SDKManagerImpl method when run.
 */
package com.brisatec.t2p.sdk.core.sdk;

import android.app.Activity;

import app.loader.RandomSource;

public final class SDKManagerImpl$$ExternalSyntheticLambda3 implements Runnable {
    public final SDKManagerImpl f$0;
    public final Activity f$1;
    public final String f$2;
    public final SDKManager.OnSDKLoginCallback f$3;

    @Override // java.lang.Runnable
    public final void run() {
        // That call is made only if 359140 leaves remainder 3076 modulo RandomSource.nextInt() ^
        // 0x7c4c1f39.
        handle(359140);
    }

    public SDKManagerImpl$$ExternalSyntheticLambda3(SDKManagerImpl f$0, Activity f$1, String f$2, SDKManager.OnSDKLoginCallback f$3) {
        this.f$0 = f$0;
        this.f$1 = f$1;
        this.f$2 = f$2;
        this.f$3 = f$3;
    }

    private Object handle(int i, Object... args) {
        // A zero divisor throws ArithmeticException out of run.
        switch (i % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 3076:
                SDKManagerImpl.$r8$lambda$BBM9nzgLlcnvSwSODyNmAj3FGyg(this.f$0, this.f$1, this.f$2, this.f$3);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... args) {
        return handle(i, args);
    }
}
