/*
 * Common request header of thirteen fields that Gson writes to JSON under their @SerializedName
 * keys. Callers fill it through the setters, and the getters read the same values back. Each field
 * also carries an @IndexField number: 1 through 12 for the ordinary fields and 100 for TxMAC.
 * Eight of the fields are marked @MSK.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.CSK;
import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class WSDLHeaderRequest {

    /**
     * TranType 交易類型
     */
    @SerializedName("TranType")
    @IndexField(1)
    private int tranType;

    /**
     * MsgId 發動方ID
     */
    @SerializedName("MsgId")
    @IndexField(2)
    @MSK
    private String msgId;

    /**
     * ReaderId 設備ID
     */
    @SerializedName("ReaderId")
    @IndexField(3)
    @MSK
    private String readerId;

    /**
     * UniversalUniqueId 設備上送當日唯一值
     */
    @SerializedName("UniversalUniqueId")
    @IndexField(4)
    @MSK
    private String universalUniqueId;

    /**
     * MID 商店店號
     */
    @SerializedName("MID")
    @IndexField(5)
    @MSK
    private String mid;

    /**
     * UserId 使用者ID
     */
    @SerializedName("UserId")
    @IndexField(6)
    @CSK
    @MSK
    private String userId;

    /**
     * SendTime 發送訊息時間 (yyyy-MM-ddTHH:mm:ss.fffZ)
     */
    @SerializedName("SendTime")
    @IndexField(7)
    @MSK
    private String sendTime;

    /**
     * From 發送單位ID
     */
    @SerializedName("From")
    @IndexField(8)
    private String from;

    /**
     * To 接收單位ID
     */
    @SerializedName("To")
    @IndexField(9)
    private String to;

    /**
     * APPVersion 應用程式版本編號
     */
    @SerializedName("APPVersion")
    @IndexField(10)
    @MSK
    private String appVersion;

    /**
     * MsgVersion 訊息版本編號
     */
    @SerializedName("MsgVersion")
    @IndexField(11)
    @MSK
    private String msgVersion;

    /**
     * TransSource 交易來源
     */
    @SerializedName("TransSource")
    @IndexField(12)
    private String transSource;

    /**
     * TxMAC 電文MAC
     */
    @SerializedName("TxMAC")
    @IndexField(100)
    private String txMAC;

    /**
     * tranType is a primitive int, so a header whose type was never set still writes TranType as
     * 0. String fields left null are omitted under Gson's default settings. WSDLHeaderResponse
     * reads the same key as a String.
     */
    public void setTranType(int tranType) {
        this.tranType = tranType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setReaderId(String readerId) {
        this.readerId = readerId;
    }

    public void setUniversalUniqueId(String universalUniqueId) {
        this.universalUniqueId = universalUniqueId;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * SendTime is stored exactly as given; nothing here reads a clock or formats a date, so the
     * caller must pass text already in the documented layout.
     */
    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setMsgVersion(String msgVersion) {
        this.msgVersion = msgVersion;
    }

    public void setTransSource(String transSource) {
        this.transSource = transSource;
    }

    /**
     * TxMAC is stored like any other field; nothing in this class computes or checks it, so the
     * value set here is written out as is.
     */
    public void setTxMAC(String txMAC) {
        this.txMAC = txMAC;
    }

    /**
     * The getters return stored values unchanged, and a String field that was never set reads as
     * null.
     */
    public int getTranType() {
        return tranType;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getReaderId() {
        return readerId;
    }

    public String getUniversalUniqueId() {
        return universalUniqueId;
    }

    public String getMid() {
        return mid;
    }

    public String getUserId() {
        return userId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getMsgVersion() {
        return msgVersion;
    }

    public String getTransSource() {
        return transSource;
    }

    public String getTxMAC() {
        return txMAC;
    }
}
