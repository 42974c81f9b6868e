/*
 * Holds the result of cancelling a refund payment: id, amount, card number, auth and receipt,
 * beyond the base response fields. Getters and setters go through the private invoke with fixed
 * codes, which are reduced to case indices. Cases 1 to 5 read, cases 6 to 10 store args[0], and
 * the rest go to the base class dispatch.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseResponse;

import app.loader.RandomSource;

public class T2PCancelRefundPaymentResponse extends T2PBaseResponse {
    /**
     * No constructor exists, so the strings are null and amount is 0 until set.
     */
    private String id;
    private int amount;
    private String cardno;
    private String auth;
    private String receipt;

    public String getId() {
        return (String) invoke(318978);
    }

    public void setId(String id) {
        invoke(40808, id);
    }

    public int getAmount() {
        // The result is unboxed to int, so the code must reach the amount case.
        return (int) invoke(326393);
    }

    public void setAmount(int amount) {
        invoke(59350, amount);
    }

    public String getCardno() {
        return (String) invoke(285596);
    }

    public void setCardno(String cardno) {
        invoke(241093, cardno);
    }

    public String getAuth() {
        return (String) invoke(159489);
    }

    public void setAuth(String auth) {
        invoke(107568, auth);
    }

    public String getReceipt() {
        return (String) invoke(103857);
    }

    public void setReceipt(String receipt) {
        invoke(307857, receipt);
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
                // args[0] must be a non-null Integer for this cast to succeed.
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
                // Unhandled indices reach the base class as reduced indices, not as the caller's
                // codes.
                return super.dispatch(index, args);
        }
    }
}
