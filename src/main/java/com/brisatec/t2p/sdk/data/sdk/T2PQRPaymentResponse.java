package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBasePaymentResponse;

/**
 * A QR-code payment's answer: the wallet's transaction next to the card fields.
 */
public class T2PQRPaymentResponse extends T2PBasePaymentResponse {
    private String txAmt;
    private String txSeq;
    private String ccy;
    private String walletId;
    private String walletTxSeq;
    private String walletTxTime;

    public String getTxAmt() {
        return txAmt;
    }

    public void setTxAmt(String txAmt) {
        this.txAmt = txAmt;
    }

    public String getTxSeq() {
        return txSeq;
    }

    public void setTxSeq(String txSeq) {
        this.txSeq = txSeq;
    }

    public String getCcy() {
        return ccy;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getWalletTxSeq() {
        return walletTxSeq;
    }

    public void setWalletTxSeq(String walletTxSeq) {
        this.walletTxSeq = walletTxSeq;
    }

    public String getWalletTxTime() {
        return walletTxTime;
    }

    public void setWalletTxTime(String walletTxTime) {
        this.walletTxTime = walletTxTime;
    }
}
