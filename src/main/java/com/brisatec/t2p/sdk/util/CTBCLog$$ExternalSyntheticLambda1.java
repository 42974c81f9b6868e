/*
 * Runnable that keeps a log helper and a string captured at creation. When run, it passes both to
 * a static method of CTBCLog through an op-number dispatcher, and any other dispatcher result does
 * nothing.
 */
package com.brisatec.t2p.sdk.util;

import app.loader.RandomSource;

public final class CTBCLog$$ExternalSyntheticLambda1 implements Runnable {
    public final /* synthetic */ CTBCLog f$0;
    public final /* synthetic */ String f$1;

    public /* synthetic */ CTBCLog$$ExternalSyntheticLambda1 (CTBCLog cTBCLog, String str) {
        this.f$0 = cTBCLog;
        this.f$1 = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        dispatchRun(266415);
    }

    private Object dispatchRun(int op, Object... args) {
        switch (op % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 3076:
                // Passes the captured values unchanged, so the string is whatever the creator
                // supplied.
                CTBCLog.$r8$lambda$T07hrK9U5Vx2QtXl76GDjuCvwAo ( f$0, f$1);
                return null;
            default:
                return null;
        }
    }

    public Object invokeDispatch(int op, Object... args) {
        return dispatchRun(op, args);
    }
}
