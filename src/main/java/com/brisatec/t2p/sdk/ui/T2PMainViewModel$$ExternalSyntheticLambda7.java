/*
 * Location callback adapter holding only the view model. onLocation forwards the view model and
 * the two incoming strings to $r8$lambda$NlNxFpGYR_Xl1m1KI57nTehF76I. The forwarding happens only
 * when the key taken modulo RandomSource.nextInt() XOR a constant leaves 2421; any other remainder
 * drops the call.
 */
package com.brisatec.t2p.sdk.ui;

import com.brisatec.t2p.sdk.core.location.T2PLocationManager;

import app.loader.RandomSource;

public final /* synthetic */ class T2PMainViewModel$$ExternalSyntheticLambda7 implements T2PLocationManager.OnLocationCallback {
    public final /* synthetic */ T2PMainViewModel f$0;

    public T2PMainViewModel$$ExternalSyntheticLambda7(T2PMainViewModel viewModel) {
        this.f$0 = viewModel;
    }

    private Object dispatchInstance(int id, Object... args) {
        // A zero divisor throws ArithmeticException.
        if (id % (RandomSource.nextInt() ^ 0x7c4c1f39) != 2421) {
            return null;
        }
        // Two String arguments are required, in this order.
        String first = (String) args[0];
        String second = (String) args[1];
        T2PMainViewModel.$r8$lambda$NlNxFpGYR_Xl1m1KI57nTehF76I(this.f$0, first, second);
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return dispatchInstance(id, args);
    }

    @Override 
    public final void onLocation(String first, String second) {
        // Result unused.
        dispatchInstance(132236, first, second);
    }
}
