/*
 * Observer of the view model's checkSettleResponse. Each emitted value goes through dispatch3,
 * which casts it to WSDLAdditionalData2007Response and passes it to a static fragment entry point
 * that fills the search-result layout.
 */
package com.brisatec.t2p.sdk.ui.settle;

import androidx.lifecycle.Observer;

import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2007Response;

import app.loader.RandomSource;

public final /* synthetic */ class T2PSettlePaymentFragment$$ExternalSyntheticLambda6 implements Observer {
    private Object dispatch3(int id, Object... args) {
        // A remainder other than 2263 drops the update. The cast runs only after a match, so a
        // value of another type fails only then.
        if (id % (RandomSource.nextInt() ^ 0x7c4c1f39) != 2263) return null;
        final Object value = args[0];
        T2PSettlePaymentFragment.$r8$lambda$BQHmTOq0HYw_rNs8nvtgiuGFmDs(fragment, (WSDLAdditionalData2007Response) value);
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return dispatch3(id, args);
    }

    @Override
    public final /* synthetic */ void onChanged(Object value) {
        dispatch3(20808, value);
    }

    public /* synthetic */ T2PSettlePaymentFragment$$ExternalSyntheticLambda6(T2PSettlePaymentFragment f) {
        this.fragment = f;
    }

    public final /* synthetic */ T2PSettlePaymentFragment fragment;
}
