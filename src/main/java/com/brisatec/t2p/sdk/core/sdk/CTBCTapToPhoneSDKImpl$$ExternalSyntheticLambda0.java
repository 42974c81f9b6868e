/*
 * Runnable that holds a CTBCTapToPhoneSDKImpl, a Context, a T2PError and a String, and when run
 * hands all four to a static method of CTBCTapToPhoneSDKImpl.
 */
package com.brisatec.t2p.sdk.core.sdk;

import android.content.Context;

import com.brisatec.t2p.sdk.data.sdk.T2PError;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import app.loader.RandomSource;

public final class CTBCTapToPhoneSDKImpl$$ExternalSyntheticLambda0 implements Runnable {
    public final CTBCTapToPhoneSDKImpl f$0;
    public final Context f$1;
    public final T2PError f$2;
    public final String f$3;

    @Override // java.lang.Runnable
    public final void run() {
        // The call happens only if 158854 modulo RandomSource.nextInt() ^ 0x7c4c1f39 is 3076;
        // otherwise run does nothing.
        handle(158854);
    }

    public CTBCTapToPhoneSDKImpl$$ExternalSyntheticLambda0(CTBCTapToPhoneSDKImpl f$0, Context f$1, T2PError f$2, String f$3) {
        this.f$0 = f$0;
        this.f$1 = f$1;
        this.f$2 = f$2;
        this.f$3 = f$3;
    }

    private Object handle(int i, Object... args) {
        // A zero divisor throws ArithmeticException, which is not caught here.
        switch (i % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 3076:
                CTBCTapToPhoneSDKImpl.$r8$lambda$awWaJeOGBelPXiSLuw7yVS5D2jk(this.f$0, this.f$1, this.f$2, this.f$3);
                return null;
            default:
                return null;
        }
    }

    /**
     * Lets other code call handle with any number; args is ignored by both cases.
     */
    public Object dispatch(int i, Object... args) {
        return handle(i, args);
    }
}
