/*
 * Location callback adapter capturing the view model and one string. onLocation sends the captured
 * values and then both incoming strings to $r8$lambda$neCf0sZFmM2QR50y5Q0ORo_Tafk. This happens
 * only if the key taken modulo RandomSource.nextInt() XOR a constant equals 2421; otherwise the
 * callback is dropped.
 */
package com.brisatec.t2p.sdk.ui;

import com.brisatec.t2p.sdk.core.location.T2PLocationManager;

import app.loader.RandomSource;

public final /* synthetic */ class T2PMainViewModel$$ExternalSyntheticLambda6 implements T2PLocationManager.OnLocationCallback {
    public final /* synthetic */ T2PMainViewModel f$0;
    public final /* synthetic */ String f$1;

    public T2PMainViewModel$$ExternalSyntheticLambda6(T2PMainViewModel viewModel, String value) {
        this.f$0 = viewModel;
        this.f$1 = value;
    }

    private Object dispatchInstance(int id, Object... args) {
        // A zero divisor would throw ArithmeticException.
        if (id % (RandomSource.nextInt() ^ 0x7c4c1f39) != 2421) {
            return null;
        }
        // Expects two String arguments in order; otherwise a cast or index exception.
        String first = (String) args[0];
        String second = (String) args[1];
        T2PMainViewModel.$r8$lambda$neCf0sZFmM2QR50y5Q0ORo_Tafk(this.f$0, this.f$1, first, second);
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return dispatchInstance(id, args);
    }

    @Override 
    public final void onLocation(String first, String second) {
        // The null result is discarded.
        dispatchInstance(265760, first, second);
    }
}
