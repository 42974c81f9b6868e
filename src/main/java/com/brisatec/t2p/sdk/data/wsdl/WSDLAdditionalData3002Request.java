/*
 * Request body for transaction type 3002. Gson writes it to JSON under the @SerializedName keys.
 * It adds four transaction fields to the key-related fields inherited from
 * WSDLAdditionalDataBaseRequest.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.CSK;
import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class WSDLAdditionalData3002Request extends WSDLAdditionalDataBaseRequest {

    /**
     * EJNO 交易序號(電支)
     */
    @SerializedName("EJNO")
    @IndexField(1)
    @MSK
    private String EJNO;

    /**
     * Mobile 行動電話號碼
     */
    @SerializedName("ConsumerMobile")
    @IndexField(2)
    @CSK
    @MSK
    private String consumerMobile;

    /**
     * Email 電子郵件
     */
    @SerializedName("ConsumerEmail")
    @IndexField(3)
    @CSK
    @MSK
    private String consumerEmail;

    /**
     * SID 介接交易編號
     */
    @SerializedName("SID")
    @IndexField(2001)
    @MSK
    private String sid;

    /**
     * t2pMethodEnum 介接商號
     */
    @Expose(serialize = false, deserialize = false)
    private T2PMethodEnum methodEnum;

    /**
     * There is no no-argument constructor, so callers supply the method enum up front;
     * setMethodEnum can replace it later.
     */
    public WSDLAdditionalData3002Request(T2PMethodEnum methodEnum) {
        this.methodEnum = methodEnum;
    }

    public T2PMethodEnum getMethodEnum() {
        return methodEnum;
    }

    /**
     * EJNO, consumerMobile, consumerEmail and sid have setters but no getters, so their values
     * leave the object only through Gson, which reflects on fields rather than on accessor names.
     */
    public void setEJNO(String EJNO) {
        this.EJNO = EJNO;
    }

    public void setConsumerMobile(String consumerMobile) {
        this.consumerMobile = consumerMobile;
    }

    public void setConsumerEmail(String consumerEmail) {
        this.consumerEmail = consumerEmail;
    }

    public void setMethodEnum(T2PMethodEnum methodEnum) {
        this.methodEnum = methodEnum;
    }

    public void setSID(String sid) {
        this.sid = sid;
    }
}
