/*
 * Holds one payment search result: card number, wallet name, amount, timestamp, progress and
 * several sequence and type fields. Every getter, setter and toString sends a fixed integer code
 * to the private invoke, which reduces the code to a case index and then reads or writes the field
 * for that case. The public dispatch method exposes the same routing to outside callers. Which
 * field a code reaches depends on the divisor that invoke derives from RandomSource, so the
 * accessor codes and the case numbers must stay in step.
 */
package com.brisatec.t2p.sdk.data.adapter;

import app.loader.RandomSource;

/**
 * Payment search result
 */
public class T2PPaymentSearch {
    private String cardNumber;
    private String walletName;
    private String amount;
    private String datetime;
    private int txProgress;
    private String ejno;
    private String txSeq;
    private String transactionWay;
    private String walletTxSeq;
    private String transactionType;

    /**
     * Only seven values come from the caller. walletName, txSeq and walletTxSeq start as empty
     * strings instead of null, so the summary string contains no "null" text for them until their
     * setters run.
     */
    public T2PPaymentSearch(String cardNumber, String transactionType, String datetime, String amount, int txProgress, String ejno, String transactionWay) {
        this.cardNumber = cardNumber;
        this.transactionType = transactionType;
        this.datetime = datetime;
        this.amount = amount;
        this.txProgress = txProgress;
        this.ejno = ejno;
        this.walletName = "";
        this.txSeq = "";
        this.walletTxSeq = "";
        this.transactionWay = transactionWay;
    }

    public String getCardNumber() {
        return (String) invoke(207706);
    }

    public String getWalletName() {
        return (String) invoke(315274);
    }

    public void setWalletName(String walletName) {
        invoke(7432, walletName);
    }

    public String getAmount() {
        return (String) invoke(66763);
    }

    public String getDatetime() {
        return (String) invoke(29675);
    }

    public int getTxProgress() {
        // The result is unboxed to int, so the reduced code must land on the txProgress case. A
        // null from the default case would throw NullPointerException here.
        return (int) invoke(81605);
    }

    public void setTxProgress(int txProgress) {
        // The int is autoboxed into the varargs array and cast back to Integer in the matching
        // setter case.
        invoke(259642, txProgress);
    }

    public String getEjno() {
        return (String) invoke(337523);
    }

    public String getTxSeq() {
        return (String) invoke(215130);
    }

    public void setTxSeq(String txSeq) {
        invoke(304151, txSeq);
    }

    public String getTransactionWay() {
        return (String) invoke(189165);
    }

    public void setTransactionWay(String transactionWay) {
        invoke(289313, transactionWay);
    }

    public String getWalletTxSeq() {
        return (String) invoke(252222);
    }

    public String getTransactionType() {
        return (String) invoke(140947);
    }

    public void setWalletTxSeq(String walletTxSeq) {
        invoke(215137, walletTxSeq);
    }

    @Override
    public String toString() {
        // Routed to the summary case, which calls the getters in turn, so each of those goes
        // through invoke again.
        return (String) invoke(85207);
    }

    /**
     * Lets a caller that holds only a code read or write a field. An index with no matching case
     * returns null instead of throwing.
     */
    public Object dispatch(int code, Object... args) {
        return invoke(code, args);
    }

    private Object invoke(int code, Object... args) {
        // Reduce the member code to the index of the accessed member
        int index = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {

            // Cases 1 to 10 return field values, with txProgress boxed to Integer. Cases 11 to 15
            // store args[0] and return null.
            case 1:
                return amount;

            case 2:
                return cardNumber;

            case 3:
                return datetime;

            case 4:
                return ejno;

            case 5:
                return transactionType;

            case 6:
                return transactionWay;

            case 7:
                return txProgress;

            case 8:
                return txSeq;

            case 9:
                return walletName;

            case 10:
                return walletTxSeq;

            case 11:
                // Each write reads only args[0]. An empty array throws
                // ArrayIndexOutOfBoundsException, and a value of the wrong type throws
                // ClassCastException.
                transactionWay = (String) args[0];
                return null;

            case 12:
                // The cast to Integer is followed by unboxing, so a null argument throws
                // NullPointerException instead of storing zero.
                txProgress = (Integer) args[0];
                return null;

            case 13:
                txSeq = (String) args[0];
                return null;

            case 14:
                walletName = (String) args[0];
                return null;

            case 15:
                walletTxSeq = (String) args[0];
                return null;

            case 3609:
                // Joins eight getter results with no separator and leaves out txProgress and
                // transactionWay. A null field appears as the text "null".
                return getCardNumber() + getWalletName() + getAmount() + getDatetime() + getEjno() +
                        getTransactionType() + getTxSeq() + getWalletTxSeq();

            default:
                // Unmatched indices end here with null; this class has no superclass dispatch to
                // fall back on.
                return null;

        }
    }

}
