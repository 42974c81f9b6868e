/*
 * Runnable capturing a PrefManager, a T2PInitRequest and an OnCTBCSDKCallback, which it passes to
 * SdkInitCallback.lambdaInit when run.
 */
package com.brisatec.t2p.sdk.core.sdk;

import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.data.sdk.T2PInitRequest;

import app.loader.RandomSource;
import app.loader.SdkInitCallback;

public final class CTBCTapToPhoneSDKImpl$2$1$$ExternalSyntheticLambda0 implements Runnable {
    public final PrefManager f$0;
    public final T2PInitRequest f$1;
    /**
     * Raw type, so the callback's response type is not checked here.
     */
    public final CTBCTapToPhoneSDK.OnCTBCSDKCallback f$2;

    @Override // java.lang.Runnable
    public final void run() {
        // lambdaInit runs only if 199653 leaves remainder 3076 modulo RandomSource.nextInt() ^
        // 0x7c4c1f39; any other remainder makes run a no-op.
        handle(199653);
    }

    public CTBCTapToPhoneSDKImpl$2$1$$ExternalSyntheticLambda0(PrefManager f$0, T2PInitRequest f$1, CTBCTapToPhoneSDK.OnCTBCSDKCallback f$2) {
        this.f$0 = f$0;
        this.f$1 = f$1;
        this.f$2 = f$2;
    }

    private Object handle(int i, Object... args) {
        switch (i % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 3076:
                SdkInitCallback.lambdaInit(this.f$0, this.f$1, this.f$2);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... args) {
        return handle(i, args);
    }
}
