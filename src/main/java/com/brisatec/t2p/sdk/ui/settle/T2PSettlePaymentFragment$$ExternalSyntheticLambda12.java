/*
 * Observer of the view model's searchDate. Each emitted value goes through dispatch3, which casts
 * it to String and passes it to a static fragment entry point.
 */
package com.brisatec.t2p.sdk.ui.settle;

import androidx.lifecycle.Observer;

import app.loader.RandomSource;

public final /* synthetic */ class T2PSettlePaymentFragment$$ExternalSyntheticLambda12 implements Observer {
    private Object dispatch3(int id, Object... args) {
        // A remainder other than 2263 drops the update. The String cast runs only after a match,
        // so a non-String value fails only then.
        if (id % (RandomSource.nextInt() ^ 0x7c4c1f39) != 2263) return null;
        final Object value = args[0];
        T2PSettlePaymentFragment.$r8$lambda$JW_UgxdxxwAN3GE6o91_nUJCxXo(fragment, (String) value);
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return dispatch3(id, args);
    }

    @Override
    public final /* synthetic */ void onChanged(Object value) {
        dispatch3(128369, value);
    }

    public /* synthetic */ T2PSettlePaymentFragment$$ExternalSyntheticLambda12(T2PSettlePaymentFragment f) {
        this.fragment = f;
    }

    public final /* synthetic */ T2PSettlePaymentFragment fragment;
}
