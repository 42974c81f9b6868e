/*
 * Runnable that holds only a log helper captured at creation. Running it forwards that helper to a
 * static method of CTBCLog through an op-number dispatcher, which does nothing for any other
 * result.
 */
package com.brisatec.t2p.sdk.util;

import app.loader.RandomSource;

public final class CTBCLog$$ExternalSyntheticLambda2 implements Runnable {
    public final /* synthetic */ CTBCLog f$0;

    public /* synthetic */ CTBCLog$$ExternalSyntheticLambda2 (CTBCLog cTBCLog) {
        this.f$0 = cTBCLog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        dispatchRun(262706);
    }

    private Object dispatchRun(int op, Object... args) {
        switch (op % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 3076:
                // No argument from run reaches this call; the captured helper is its only input.
                CTBCLog.$r8$lambda$zY70Nnv_G1_gAxDIkvvzRHoPRcA ( f$0);
                return null;
            default:
                return null;
        }
    }

    public Object invokeDispatch(int op, Object... args) {
        return dispatchRun(op, args);
    }
}
