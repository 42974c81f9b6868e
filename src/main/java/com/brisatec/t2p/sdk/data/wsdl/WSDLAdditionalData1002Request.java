/*
 * Request fields for additional-data type 1002, bound to JSON keys by Gson. PhoneOwner sits at
 * index 1 without @MSK, and only CTCBCode, at index 2, is marked @MSK.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.google.gson.annotations.SerializedName;

public class WSDLAdditionalData1002Request extends WSDLAdditionalDataBaseRequest {
    @IndexField(1)
    @SerializedName("PhoneOwner")
    private String phoneOwner;
    /**
     * The Java spelling ctbcCode differs from the JSON key CTCBCode, and the accessors follow the
     * Java spelling.
     */
    @IndexField(2)
    @SerializedName("CTCBCode")
    @MSK
    private String ctbcCode;

    public String getCtbcCode() {
        return ctbcCode;
    }

    public void setCtbcCode(String ctbcCode) {
        this.ctbcCode = ctbcCode;
    }

    public String getPhoneOwner() {
        return phoneOwner;
    }

    public void setPhoneOwner(String phoneOwner) {
        this.phoneOwner = phoneOwner;
    }
}
