package com.brisatec.t2p.sdk.repository;

import com.brisatec.t2p.sdk.data.sdk.T2PCheckSettlePaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PSettlePaymentRequest;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;

/**
 * A settlement or its check: the request and the server's answer.
 */
public class T2PSettleRepository {
    private T2PSettlePaymentRequest settlePaymentReqeust;
    private T2PCheckSettlePaymentRequest checkSettlePaymentReqeust;
    private WSDLRootResponse settlePaymentResponse;
    private WSDLRootResponse checkSettlePaymentResponse;

    public T2PSettlePaymentRequest getSettlePaymentReqeust() {
        return settlePaymentReqeust;
    }

    public void setSettlePaymentReqeust(T2PSettlePaymentRequest settlePaymentReqeust) {
        this.settlePaymentReqeust = settlePaymentReqeust;
    }

    public T2PCheckSettlePaymentRequest getCheckSettlePaymentReqeust() {
        return checkSettlePaymentReqeust;
    }

    public void setCheckSettlePaymentReqeust(T2PCheckSettlePaymentRequest checkSettlePaymentReqeust) {
        this.checkSettlePaymentReqeust = checkSettlePaymentReqeust;
    }

    public WSDLRootResponse getSettlePaymentResponse() {
        return settlePaymentResponse;
    }

    public void setSettlePaymentResponse(WSDLRootResponse settlePaymentResponse) {
        this.settlePaymentResponse = settlePaymentResponse;
    }

    public WSDLRootResponse getCheckSettlePaymentResponse() {
        return checkSettlePaymentResponse;
    }

    public void setCheckSettlePaymentResponse(WSDLRootResponse checkSettlePaymentResponse) {
        this.checkSettlePaymentResponse = checkSettlePaymentResponse;
    }
}
