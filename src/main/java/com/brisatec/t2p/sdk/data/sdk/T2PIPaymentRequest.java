package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBasePaymentRequest;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;

/**
 * Only fixes the method to IPayment; all fields live in T2PBasePaymentRequest.
 */
public class T2PIPaymentRequest extends T2PBasePaymentRequest {
    public T2PIPaymentRequest(String username, String password, int amount, String memo, String id, String orderno, String eInvoice) {
        super(T2PMethodEnum.IPayment.getMethod(), username, password, amount, memo, id, orderno, eInvoice);
    }
}
