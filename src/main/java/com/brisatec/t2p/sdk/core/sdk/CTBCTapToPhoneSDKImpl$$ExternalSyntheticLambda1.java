/*
 * Runnable carrying a CTBCTapToPhoneSDKImpl and a String, which it passes together to a static
 * CTBCTapToPhoneSDKImpl method when run.
 */
package com.brisatec.t2p.sdk.core.sdk;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import app.loader.RandomSource;

public final class CTBCTapToPhoneSDKImpl$$ExternalSyntheticLambda1 implements Runnable {
    public final CTBCTapToPhoneSDKImpl f$0;
    public final String f$1;

    @Override // java.lang.Runnable
    public final void run() {
        // Forwarding happens only when 340595 leaves remainder 3076 modulo RandomSource.nextInt()
        // ^ 0x7c4c1f39.
        handle(340595);
    }

    public CTBCTapToPhoneSDKImpl$$ExternalSyntheticLambda1(CTBCTapToPhoneSDKImpl f$0, String f$1) {
        this.f$0 = f$0;
        this.f$1 = f$1;
    }

    private Object handle(int i, Object... args) {
        switch (i % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 3076:
                CTBCTapToPhoneSDKImpl.$r8$lambda$c2fQEkRfE9zX6nn6TuBij0o_Lac(this.f$0, this.f$1);
                return null;
            default:
                return null;
        }
    }

    /**
     * args is unused by every case.
     */
    public Object dispatch(int i, Object... args) {
        return handle(i, args);
    }
}
