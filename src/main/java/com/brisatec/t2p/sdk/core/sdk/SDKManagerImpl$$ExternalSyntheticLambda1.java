/*
 * Runnable holding a SDKManagerImpl, an int and an OnReadCardCallback, which it forwards to a
 * static SDKManagerImpl method when run.
 */
package com.brisatec.t2p.sdk.core.sdk;

import app.loader.RandomSource;

public final class SDKManagerImpl$$ExternalSyntheticLambda1 implements Runnable {
    public final SDKManagerImpl f$0;
    public final int f$1;
    public final SDKManager.OnReadCardCallback f$2;

    @Override // java.lang.Runnable
    public final void run() {
        // Forwarding happens only when 251579 leaves remainder 3076 modulo RandomSource.nextInt()
        // ^ 0x7c4c1f39.
        handle(251579);
    }

    public SDKManagerImpl$$ExternalSyntheticLambda1(SDKManagerImpl f$0, int f$1, SDKManager.OnReadCardCallback f$2) {
        this.f$0 = f$0;
        this.f$1 = f$1;
        this.f$2 = f$2;
    }

    private Object handle(int i, Object... args) {
        switch (i % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 3076:
                SDKManagerImpl.$r8$lambda$gdnFc5Lav_lc8VGRihSd8xK3_Mk(this.f$0, this.f$1, this.f$2);
                return null;
            default:
                return null;
        }
    }

    /**
     * args is ignored.
     */
    public Object dispatch(int i, Object... args) {
        return handle(i, args);
    }
}
