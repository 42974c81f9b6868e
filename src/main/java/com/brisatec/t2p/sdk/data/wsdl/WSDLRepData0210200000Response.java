/*
 * Refund reply body for 0210200000 that Gson fills from JSON. It extends WSDLRepDataBaseResponse
 * with refund identifiers, amount and timing fields. All of them are strings read through getters
 * only, and absent keys leave their fields null.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class WSDLRepData0210200000Response extends WSDLRepDataBaseResponse {

    /**
     * WalletRefundTime 錢包退款時間 (yyyyMMddHHmmss)
     * */
    @SerializedName("WalletRefundTime")
    private String walletRefundTime;

    /**
     * WalletRefundSeq 錢包退款序號
     * */
    @SerializedName("WalletRefundSeq")
    private String walletRefundSeq;

    /**
     * WalletId 錢包號
     * */
    @SerializedName("WalletId")
    private String walletId;

    /**
     * CardToken 信用卡加密值
     * */
    @SerializedName("CardToken")
    private String cardToken;

    /**
     * RefundSeq 退款時產生的退款序號
     * */
    @SerializedName("RefundSeq")
    private String refundSeq;

    /**
     * TxAmt 退款的金額
     * */
    @SerializedName("TxAmt")
    private String txAmt;

    /**
     * Ccy 交易幣別
     * */
    @SerializedName("Ccy")
    private String ccy;

    /**
     * LocalTransDate 交易日期 (yyyyMMdd)
     * 數字不足部份補前置0
     */
    @SerializedName("LocalTransDate")
    private String localTransDate;

    /**
     * LocalTransTime 交易時間 (HHmmss)
     */
    @SerializedName("LocalTransTime")
    private String localTransTime;

    public String getWalletRefundTime() {
        return walletRefundTime;
    }

    public String getWalletRefundSeq() {
        return walletRefundSeq;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getCardToken() {
        return cardToken;
    }

    /**
     * RefundSeq and WalletRefundSeq are separate keys and fields; each getter returns its value as
     * received, without relating the two.
     */
    public String getRefundSeq() {
        return refundSeq;
    }

    /**
     * TxAmt holds the refunded amount as text, so callers parse it themselves.
     */
    public String getTxAmt() {
        return txAmt;
    }

    /**
     * WSDLRepData0210000000Response maps Ccy to a field named currency, but this class keeps the
     * name ccy, so its getter is getCcy.
     */
    public String getCcy() {
        return ccy;
    }

    public String getLocalTransDate() {
        return localTransDate;
    }

    public String getLocalTransTime() {
        return localTransTime;
    }
}
