/*
 * Click listener for the toolbar's left image in the search-result setup. onClick sends the view
 * through dispatch3 to a static fragment entry point.
 */
package com.brisatec.t2p.sdk.ui.settle;

import android.view.View;

import app.loader.RandomSource;

public final /* synthetic */ class T2PSettlePaymentFragment$$ExternalSyntheticLambda3 implements View.OnClickListener {
    private Object dispatch3(int id, Object... args) {
        // Only a remainder of 2277 forwards the click. Any other result against the
        // RandomSource-based divisor makes onClick a no-op.
        if (id % (RandomSource.nextInt() ^ 0x7c4c1f39) != 2277) return null;
        final View view = (View) args[0];
        T2PSettlePaymentFragment.$r8$lambda$Qr9_ykh2KWlMlriTrZcpUNVnp9I(fragment, view);
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return dispatch3(id, args);
    }

    @Override
    public final /* synthetic */ void onClick(final View view) {
        dispatch3(146928, view);
    }

    public /* synthetic */ T2PSettlePaymentFragment$$ExternalSyntheticLambda3(T2PSettlePaymentFragment f) {
        this.fragment = f;
    }

    public final /* synthetic */ T2PSettlePaymentFragment fragment;
}
