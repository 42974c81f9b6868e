package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBasePaymentRequest;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;

/**
 * Only fixes the method to QRPayment; all fields live in T2PBasePaymentRequest.
 */
public class T2PQRPaymentRequest extends T2PBasePaymentRequest {
    public T2PQRPaymentRequest(String username, String password, int amount, String memo, String id, String orderno, String eInvoice) {
        super(T2PMethodEnum.QRPayment.getMethod(), username, password, amount, memo, id, orderno, eInvoice);
    }
}
