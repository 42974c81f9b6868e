package com.brisatec.t2p.sdk.repository;

import com.brisatec.t2p.sdk.data.PacketCard;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelRefundPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PQueryRefundPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PRefundPaymentRequest;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2002Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2006Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;

/**
 * A refund in progress: its requests, the transactions picked from the searches and the server's answers.
 */
public class T2PRefundTransactionRepository extends T2PBaseTransactionRepository {
    private T2PRefundPaymentRequest refundPaymentRequest;
    private T2PQueryRefundPaymentRequest queryRefundPaymentRequest;
    private T2PCancelRefundPaymentRequest cancelRefundPaymentRequest;
    private WSDLRootResponse refundPaymentResponse;
    private WSDLRootResponse cancelRefundPaymentResponse;
    private WSDLRootResponse queryResult;
    private WSDLRootResponse cancelRefundResult;
    private WSDLAdditionalData2006Response.Result selectedItem;
    private WSDLAdditionalData2001Response.Result selectedQueryItem;
    private WSDLAdditionalData2002Response.Result selectedCancelRefundItem;
    private WSDLAdditionalData2001Response.Result withEJSelectedResult;
    private String refundAmount;
    /** The card read for the refund (its EMV data finds the card's settled payments). */
    private PacketCard packetCard;

    public PacketCard getPacketCard() {
        return packetCard;
    }

    public void setPacketCard(PacketCard packetCard) {
        this.packetCard = packetCard;
    }

    public T2PRefundPaymentRequest getRefundPaymentRequest() {
        return refundPaymentRequest;
    }

    public void setRefundPaymentRequest(T2PRefundPaymentRequest refundPaymentRequest) {
        this.refundPaymentRequest = refundPaymentRequest;
    }

    public T2PQueryRefundPaymentRequest getQueryRefundPaymentRequest() {
        return queryRefundPaymentRequest;
    }

    public void setQueryRefundPaymentRequest(T2PQueryRefundPaymentRequest queryRefundPaymentRequest) {
        this.queryRefundPaymentRequest = queryRefundPaymentRequest;
    }

    public T2PCancelRefundPaymentRequest getCancelRefundPaymentRequest() {
        return cancelRefundPaymentRequest;
    }

    public void setCancelRefundPaymentRequest(T2PCancelRefundPaymentRequest cancelRefundPaymentRequest) {
        this.cancelRefundPaymentRequest = cancelRefundPaymentRequest;
    }

    public WSDLRootResponse getRefundPaymentResponse() {
        return refundPaymentResponse;
    }

    public void setRefundPaymentResponse(WSDLRootResponse refundPaymentResponse) {
        this.refundPaymentResponse = refundPaymentResponse;
    }

    public WSDLRootResponse getCancelRefundPaymentResponse() {
        return cancelRefundPaymentResponse;
    }

    public void setCancelRefundPaymentResponse(WSDLRootResponse cancelRefundPaymentResponse) {
        this.cancelRefundPaymentResponse = cancelRefundPaymentResponse;
    }

    public WSDLRootResponse getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(WSDLRootResponse queryResult) {
        this.queryResult = queryResult;
    }

    public WSDLRootResponse getCancelRefundResult() {
        return cancelRefundResult;
    }

    public void setCancelRefundResult(WSDLRootResponse cancelRefundResult) {
        this.cancelRefundResult = cancelRefundResult;
    }

    public WSDLAdditionalData2006Response.Result getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(WSDLAdditionalData2006Response.Result selectedItem) {
        this.selectedItem = selectedItem;
    }

    public WSDLAdditionalData2001Response.Result getSelectedQueryItem() {
        return selectedQueryItem;
    }

    public void setSelectedQueryItem(WSDLAdditionalData2001Response.Result selectedQueryItem) {
        this.selectedQueryItem = selectedQueryItem;
    }

    public WSDLAdditionalData2002Response.Result getSelectedCancelRefundItem() {
        return selectedCancelRefundItem;
    }

    public void setSelectedCancelRefundItem(WSDLAdditionalData2002Response.Result selectedCancelRefundItem) {
        this.selectedCancelRefundItem = selectedCancelRefundItem;
    }

    public WSDLAdditionalData2001Response.Result getWithEJSelectedResult() {
        return withEJSelectedResult;
    }

    public void setWithEJSelectedResult(WSDLAdditionalData2001Response.Result withEJSelectedResult) {
        this.withEJSelectedResult = withEJSelectedResult;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }
}
