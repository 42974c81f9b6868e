/*
 * Holds the fields for one kind of additional-data request. The caller chooses a T2PMethodEnum
 * when constructing it, then fills four string fields through setters. No getters exist for those
 * fields, so their values leave the object only through serialization, which uses the
 * @SerializedName keys.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WSDLAdditionalData0400220000Request extends WSDLAdditionalDataBaseRequest {

    @Expose(deserialize = false, serialize = false)
    private T2PMethodEnum methodEnum;

    @IndexField(1)
    @MSK
    @SerializedName("EJNO")
    private String ejno;
    
    @IndexField(2)
    @MSK
    @SerializedName("LastSendTime")
    private String lastSendTime;
    
    @IndexField(3)
    @MSK
    @SerializedName("PrimaryAcctNum")
    private String primaryAcctNum;
    
    @IndexField(2002)
    @MSK
    @SerializedName("SID")
    private String sid;

    /**
     * The method enum is set only here, with no setter and no null check.
     */
    public WSDLAdditionalData0400220000Request(T2PMethodEnum methodEnum) {
        this.methodEnum = methodEnum;
    }

    public T2PMethodEnum getMethodEnum() {
        return methodEnum;
    }

    public void setEJNO(String ejno) {
        this.ejno = ejno;
    }

    public void setLastSendTime(String lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public void setPrimaryAcctNum(String primaryAcctNum) {
        this.primaryAcctNum = primaryAcctNum;
    }

    public void setSID(String sid) {
        this.sid = sid;
    }
}
