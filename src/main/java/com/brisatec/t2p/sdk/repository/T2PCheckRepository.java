package com.brisatec.t2p.sdk.repository;

import com.brisatec.t2p.sdk.data.sdk.T2PCheckLastPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckPaymentRequest;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2004Response;

/**
 * A check of a past payment: its request and the transaction picked from the search.
 */
public class T2PCheckRepository extends T2PBaseTransactionRepository {
    private T2PCheckPaymentRequest checkPaymentRequest;
    private T2PCheckLastPaymentRequest checkLastPaymentRequest;
    private WSDLAdditionalData2004Response.Result selectedItem;

    public T2PCheckPaymentRequest getCheckPaymentRequest() {
        return checkPaymentRequest;
    }

    public void setCheckPaymentRequest(T2PCheckPaymentRequest checkPaymentRequest) {
        this.checkPaymentRequest = checkPaymentRequest;
    }

    public T2PCheckLastPaymentRequest getCheckLastPaymentRequest() {
        return checkLastPaymentRequest;
    }

    public void setCheckLastPaymentRequest(T2PCheckLastPaymentRequest checkLastPaymentRequest) {
        this.checkLastPaymentRequest = checkLastPaymentRequest;
    }

    public WSDLAdditionalData2004Response.Result getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(WSDLAdditionalData2004Response.Result selectedItem) {
        this.selectedItem = selectedItem;
    }
}
