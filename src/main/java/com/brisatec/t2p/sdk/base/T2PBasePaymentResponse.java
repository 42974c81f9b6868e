/*
 * Carries the result fields shared by payment responses: amount, card number, receipt, id, ejno,
 * auth, and the e-invoice flag and medium. These sit on top of the result, message, code and date
 * kept by T2PBaseResponse. It has no logic; each field has a plain getter and setter.
 */
package com.brisatec.t2p.sdk.base;

public abstract class T2PBasePaymentResponse extends T2PBaseResponse {
    private int amount;
    private String cardno;
    private String receipt;
    private String id;
    private String ejno;
    private String auth;
    /**
     * Stored as an int, unlike the boolean from the request's isEInvoice; when unset it reads 0.
     */
    private int isEInvoice;
    private String EInvoiceMedium;

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEjno() {
        return ejno;
    }

    public void setEjno(String ejno) {
        this.ejno = ejno;
    }

    public int getIsEInvoice() {
        return isEInvoice;
    }

    public void setIsEInvoice(int isEInvoice) {
        this.isEInvoice = isEInvoice;
    }

    public String getEInvoiceMedium() {
        return EInvoiceMedium;
    }

    public void setEInvoiceMedium(String EInvoiceMedium) {
        this.EInvoiceMedium = EInvoiceMedium;
    }
}
