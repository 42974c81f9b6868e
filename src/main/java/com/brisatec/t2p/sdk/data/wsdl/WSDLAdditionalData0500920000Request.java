/*
 * Holds two string values, Encry and SID, which callers fill through setters and which leave the
 * object only through serialization. Unlike the 0400220000 request, it takes no method enum, yet
 * it uses the same SID key and index.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.google.gson.annotations.SerializedName;

public class WSDLAdditionalData0500920000Request extends WSDLAdditionalDataBaseRequest {

    @IndexField(2001)
    @MSK
    @SerializedName("Encry")
    private String encry;

    @IndexField(2002)
    @MSK
    @SerializedName("SID")
    private String sid;

    public void setEncry(String encry) {
        this.encry = encry;
    }

    public void setSID(String sid) {
        this.sid = sid;
    }
}
