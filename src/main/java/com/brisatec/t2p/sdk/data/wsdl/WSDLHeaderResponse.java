/*
 * Reply header that Gson fills from JSON. It mirrors the keys and annotations of WSDLHeaderRequest
 * but has no TransSource and is read-only. Keys missing from the JSON leave their fields null, and
 * the getters expose the values as received.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.CSK;
import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.google.gson.annotations.SerializedName;

/**
 * There are no setters; values arrive only through Gson's reflective field writes, so an instance
 * built with new has every field null.
 */
@SuppressWarnings("unused")
public class WSDLHeaderResponse {

    /**
     * TranType 交易類型
     */
    @SerializedName("TranType")
    @IndexField(1)
    private String tranType;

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
     * TxMAC 電文MAC
     */
    @SerializedName("TxMAC")
    @IndexField(100)
    private String txMAC;

    /**
     * TranType is a String here but an int in the request, so comparing a sent type with a
     * received one needs a conversion. Gson's String handling also accepts a JSON number for this
     * key.
     */
    public String getTranType() {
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

    /**
     * TxMAC is only carried through; nothing here checks it against the other header fields.
     */
    public String getTxMAC() {
        return txMAC;
    }
}
