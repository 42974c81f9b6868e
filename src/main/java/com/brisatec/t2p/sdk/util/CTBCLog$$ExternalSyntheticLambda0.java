/*
 * Click listener that carries a log helper and an SDK callback, both captured at creation. When a
 * dialog button is pressed, it hands both, plus the dialog and the button index, to a static
 * method of CTBCLog through an op-number dispatcher. Any other dispatcher result does nothing and
 * returns null.
 */
package com.brisatec.t2p.sdk.util;

import android.content.DialogInterface;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;

import app.loader.RandomSource;

public final class CTBCLog$$ExternalSyntheticLambda0 implements DialogInterface.OnClickListener {
    public final /* synthetic */ CTBCLog f$0;
    public final /* synthetic */ CTBCTapToPhoneSDK.OnCTBCSDKCallback f$1;

    /**
     * Both captured values are final and set only here, so every click sees the same log helper
     * and callback.
     */
    public /* synthetic */ CTBCLog$$ExternalSyntheticLambda0 (CTBCLog cTBCLog, CTBCTapToPhoneSDK.OnCTBCSDKCallback onCTBCSDKCallback) {
        this.f$0 = cTBCLog;
        this.f$1 = onCTBCSDKCallback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dispatchClick(187725, dialogInterface, i);
        return;
    }

    private Object dispatchClick(int op, Object... args) {
        int _b = op % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (_b) {
            case 2275:
                DialogInterface dialogInterface = (DialogInterface)args[0];
                // The button index is boxed on the way into the dispatcher and unboxed here; it
                // carries the value Android passes for the pressed button.
                int i = (Integer)args[1];
                CTBCLog.$r8$lambda$dwxTESAiXF7ieH4jx_l7JAYq_xc ( f$0, f$1, dialogInterface, i);
                return null;
            default:
                return null;
        }
    }

    public Object invokeDispatch(int op, Object... args) {
        return dispatchClick(op, args);
    }
}
