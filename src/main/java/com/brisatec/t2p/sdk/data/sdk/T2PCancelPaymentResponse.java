/*
 * Holds the result of cancelling a payment: id, amount, card number, auth and receipt, added to
 * the base response. Every getter and setter sends a fixed code to the private invoke, which
 * reduces it to a case index. Indices 1 to 5 return fields and 6 to 10 store args[0]. Other
 * indices go to the base class dispatch.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseResponse;

import app.loader.RandomSource;

public class T2PCancelPaymentResponse extends T2PBaseResponse {
    /**
     * With no constructor, these fields hold null and 0 until their setters run.
     */
    private String id;
    private int amount;
    private String cardno;
    private String auth;
    private String receipt;

    public String getId() {
        return (String) invoke(196581);
    }

    public void setId(String id) {
        invoke(55644, id);
    }

    public int getAmount() {
        // The result is unboxed to int, so a null result from a mismatched case would throw.
        return (int) invoke(333811);
    }

    public void setAmount(int amount) {
        invoke(107567, amount);
    }

    public String getCardno() {
        return (String) invoke(11130);
    }

    public void setCardno(String cardno) {
        invoke(318982, cardno);
    }

    public String getAuth() {
        return (String) invoke(66764);
    }

    public void setAuth(String auth) {
        invoke(289309, auth);
    }

    public String getReceipt() {
        return (String) invoke(70476);
    }

    public void setReceipt(String receipt) {
        invoke(181751, receipt);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return invoke(code, args);
    }

    private Object invoke(int code, Object... args) {
        // Reduce the member code to the index of the accessed member
        int index = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {
            case 1:
                return this.amount;
            case 2:
                return this.auth;
            case 3:
                return this.cardno;
            case 4:
                return this.id;
            case 5:
                return this.receipt;
            case 6:
                // A null or non-Integer args[0] makes this unboxing cast throw.
                this.amount = (int) args[0];
                return null;
            case 7:
                this.auth = (String) args[0];
                return null;
            case 8:
                this.cardno = (String) args[0];
                return null;
            case 9:
                this.id = (String) args[0];
                return null;
            case 10:
                this.receipt = (String) args[0];
                return null;
            default:
                // Indices not handled here are passed on as reduced indices, not as the original
                // codes.
                return super.dispatch(index, args);
        }
    }
}
