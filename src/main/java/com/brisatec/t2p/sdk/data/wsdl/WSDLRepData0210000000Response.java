/*
 * Reply body for transaction 0210000000 that Gson fills from JSON. It adds wallet, amount, date
 * and invoice fields to WSDLRepDataBaseResponse. Every field is a String with a getter and no
 * setter, and keys absent from the JSON leave their fields null.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class WSDLRepData0210000000Response extends WSDLRepDataBaseResponse {

    /**
     * WalletTxTime 錢包端交易時間 (yyyyMMddHHmmss)
     */
    @SerializedName("WalletTxTime")
    private String walletTxTime;

    /**
     * WalletTxSeq 錢包交易序號
     */
    @SerializedName("WalletTxSeq")
    private String walletTxSeq;

    /**
     * WalletId 錢包號
     */
    @SerializedName("WalletId")
    private String walletId;

    /**
     * TxSeq 認證交易序號
     */
    @SerializedName("TxSeq")
    private String txSeq;

    /**
     * TxAmt 交易金額
     */
    @SerializedName("TxAmt")
    private String txAmt;

    /**
     * Ccy 交易幣別
     */
    @SerializedName("Ccy")
    private String currency;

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

    /**
     * ICCSystemRelatedData 條碼11碼交易查詢碼 (YYMMDD+PAN後6碼)
     * */
    @SerializedName("ICCSystemRelatedData")
    private String icCSystemRelatedData;

    /**
     * EInvoiceMedium 電子發票條碼(3段式條碼)用Base64編碼
     * */
    @SerializedName("EInvoiceMedium")
    private String eInvoiceMedium;

    public String getWalletTxTime() {
        return walletTxTime;
    }

    public String getWalletTxSeq() {
        return walletTxSeq;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getTxSeq() {
        return txSeq;
    }

    /**
     * TxAmt stays text and is never parsed to a number here, so callers convert it themselves and
     * must handle null or non-numeric values.
     */
    public String getTxAmt() {
        return txAmt;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Date and time arrive as separate strings, so building a single timestamp from them is left
     * to the caller.
     */
    public String getLocalTransDate() {
        return localTransDate;
    }

    public String getLocalTransTime() {
        return localTransTime;
    }

    public String getIcCSystemRelatedData() {
        return icCSystemRelatedData;
    }

    public String getEInvoiceMedium() {
        return eInvoiceMedium;
    }
}
