package com.brisatec.t2p.sdk.repository;

import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;

/**
 * What the SDK keeps about one transaction between its screens: the server's answers, the receipt's address,
 * the time of the transaction and the cardholder's signature (as image bytes).
 */
public abstract class T2PBaseTransactionRepository {
    private String receiptURL;
    private long transactionDatetime;
    private byte[] signatureBitmap;
    private WSDLRootResponse searchResult;
    private WSDLRootResponse lastPaymentResult;
    private WSDLRootResponse withEJResult;

    public String getReceiptURL() {
        return receiptURL;
    }

    public void setReceiptURL(String receiptURL) {
        this.receiptURL = receiptURL;
    }

    public long getTransactionDatetime() {
        return transactionDatetime;
    }

    public void setTransactionDatetime(long transactionDatetime) {
        this.transactionDatetime = transactionDatetime;
    }

    public byte[] getSignatureBitmap() {
        return signatureBitmap;
    }

    public void setSignatureBitmap(byte[] signatureBitmap) {
        this.signatureBitmap = signatureBitmap;
    }

    public WSDLRootResponse getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(WSDLRootResponse searchResult) {
        this.searchResult = searchResult;
    }

    public WSDLRootResponse getLastPaymentResult() {
        return lastPaymentResult;
    }

    public void setLastPaymentResult(WSDLRootResponse lastPaymentResult) {
        this.lastPaymentResult = lastPaymentResult;
    }

    public WSDLRootResponse getWithEJResult() {
        return withEJResult;
    }

    public void setWithEJResult(WSDLRootResponse withEJResult) {
        this.withEJResult = withEJResult;
    }

    /**
     * The name of a transaction's kind, from the server's TID type and transaction-kind codes. The codes belong to the
     * SDK's hidden configuration and are not supplied here, so no kind is known and the name is empty.
     */
    public String getTransactionType(T2PResourceProvider resourceProvider, String tidType, String txKind) {
        return "";
    }
}
