/*
 * Observer of the view model's isSettleEmpty. Each emitted value goes through dispatch3, which
 * casts it to Boolean and passes it to a static fragment entry point.
 */
package com.brisatec.t2p.sdk.ui.settle;

import androidx.lifecycle.Observer;

import app.loader.RandomSource;

public final /* synthetic */ class T2PSettlePaymentFragment$$ExternalSyntheticLambda4 implements Observer {
    private Object dispatch3(int id, Object... args) {
        // A remainder other than 2263 drops the update. The Boolean cast runs only after a match,
        // so a value of another type fails only then.
        if (id % (RandomSource.nextInt() ^ 0x7c4c1f39) != 2263) return null;
        final Object value = args[0];
        T2PSettlePaymentFragment.$r8$lambda$WS1xIqD_7snKXWnVn958bV0QMUM(fragment, (Boolean) value);
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return dispatch3(id, args);
    }

    @Override
    public final /* synthetic */ void onChanged(Object value) {
        dispatch3(169168, value);
    }

    public /* synthetic */ T2PSettlePaymentFragment$$ExternalSyntheticLambda4(T2PSettlePaymentFragment f) {
        this.fragment = f;
    }

    public final /* synthetic */ T2PSettlePaymentFragment fragment;
}
