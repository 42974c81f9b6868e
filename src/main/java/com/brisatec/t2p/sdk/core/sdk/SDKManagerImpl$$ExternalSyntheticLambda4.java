/*
 * Runnable capturing a SDKManagerImpl, a String, a T2PInitRequest, an Activity and an
 * OnSDKLoginCallback; run forwards them, in that order, to a static SDKManagerImpl method.
 */
package com.brisatec.t2p.sdk.core.sdk;

import android.app.Activity;

import com.brisatec.t2p.sdk.data.sdk.T2PInitRequest;

import app.loader.RandomSource;

public final class SDKManagerImpl$$ExternalSyntheticLambda4 implements Runnable {
    public final SDKManagerImpl f$0;
    public final String f$1;
    public final T2PInitRequest f$2;
    public final Activity f$3;
    public final SDKManager.OnSDKLoginCallback f$4;

    @Override // java.lang.Runnable
    public final void run() {
        // Forwarding requires 362849 to leave remainder 3076 modulo RandomSource.nextInt() ^
        // 0x7c4c1f39; otherwise nothing happens.
        handle(362849);
    }

    public SDKManagerImpl$$ExternalSyntheticLambda4(SDKManagerImpl f$0, String f$1, T2PInitRequest f$2, Activity f$3, SDKManager.OnSDKLoginCallback f$4) {
        this.f$0 = f$0;
        this.f$1 = f$1;
        this.f$2 = f$2;
        this.f$3 = f$3;
        this.f$4 = f$4;
    }

    private Object handle(int i, Object... args) {
        // A zero divisor throws ArithmeticException out of run.
        switch (i % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 3076:
                SDKManagerImpl.$r8$lambda$tlOF_SgDF1hx54cpK4UmLbVfd4M(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... args) {
        return handle(i, args);
    }
}
