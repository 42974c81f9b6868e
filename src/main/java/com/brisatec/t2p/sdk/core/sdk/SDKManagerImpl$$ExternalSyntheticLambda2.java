/*
 * Adapts AttestationPOG.AttestationEvent: when attestation finishes, the result code and list go
 * through handle. Together with the captured SDKManagerImpl, String and OnSDKLoginCallback, they
 * are passed to a static SDKManagerImpl method.
 */
package com.brisatec.t2p.sdk.core.sdk;

import java.util.List;

import my.com.elnefen.ssfasstapsdk.pog.AttestationPOG;

import app.loader.RandomSource;

public final class SDKManagerImpl$$ExternalSyntheticLambda2 implements AttestationPOG.AttestationEvent {
    public final SDKManagerImpl f$0;
    public final String f$1;
    public final SDKManager.OnSDKLoginCallback f$2;

    @Override // my.com.elnefen.ssfasstapsdk.pog.AttestationPOG.AttestationEvent
    public final void onAttestationFinished(int i, List list) {
        // The int is boxed to fit the Object varargs, and handle unboxes it again; forwarding
        // needs remainder 2243, not the 3076 the Runnables use.
        handle(306381, Integer.valueOf(i), list);
    }

    public SDKManagerImpl$$ExternalSyntheticLambda2(SDKManagerImpl f$0, String f$1, SDKManager.OnSDKLoginCallback f$2) {
        this.f$0 = f$0;
        this.f$1 = f$1;
        this.f$2 = f$2;
    }

    private Object handle(int i, Object... args) {
        switch (i % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 2243:
                // args must hold an Integer and then a List, in that order.
                SDKManagerImpl.$r8$lambda$CyeKJFC8M_NRcN1reS_HXwsCZiE(this.f$0, this.f$1, this.f$2, ((Integer) args[0]).intValue(), (List) args[1]);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... args) {
        return handle(i, args);
    }
}
