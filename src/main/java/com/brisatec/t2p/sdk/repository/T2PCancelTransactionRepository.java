package com.brisatec.t2p.sdk.repository;

import com.brisatec.t2p.sdk.data.sdk.T2PCancelLastPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelWithEJRequest;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;

/**
 * A cancel in progress: its request, the transaction picked from the search and the server's answer.
 */
public class T2PCancelTransactionRepository extends T2PBaseTransactionRepository {
    private T2PCancelPaymentRequest cancelPaymentRequest;
    private T2PCancelLastPaymentRequest cancelLastPaymentRequest;
    private T2PCancelWithEJRequest cancelWithEJRequest;
    private WSDLRootResponse cancelPaymentResponse;
    private WSDLAdditionalData2001Response.Result selectedItem;

    public T2PCancelPaymentRequest getCancelPaymentRequest() {
        return cancelPaymentRequest;
    }

    public void setCancelPaymentRequest(T2PCancelPaymentRequest cancelPaymentRequest) {
        this.cancelPaymentRequest = cancelPaymentRequest;
    }

    public T2PCancelLastPaymentRequest getCancelLastPaymentRequest() {
        return cancelLastPaymentRequest;
    }

    public void setCancelLastPaymentRequest(T2PCancelLastPaymentRequest cancelLastPaymentRequest) {
        this.cancelLastPaymentRequest = cancelLastPaymentRequest;
    }

    public T2PCancelWithEJRequest getCancelWithEJRequest() {
        return cancelWithEJRequest;
    }

    public void setCancelWithEJRequest(T2PCancelWithEJRequest cancelWithEJRequest) {
        this.cancelWithEJRequest = cancelWithEJRequest;
    }

    public WSDLRootResponse getCancelPaymentResponse() {
        return cancelPaymentResponse;
    }

    public void setCancelPaymentResponse(WSDLRootResponse cancelPaymentResponse) {
        this.cancelPaymentResponse = cancelPaymentResponse;
    }

    public WSDLAdditionalData2001Response.Result getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(WSDLAdditionalData2001Response.Result selectedItem) {
        this.selectedItem = selectedItem;
    }
}
