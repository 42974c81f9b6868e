/*
 * Abstract base that WSDLAdditionalData3002Request extends. It holds four key-related strings that
 * Gson writes next to the subclass fields under their @SerializedName keys.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public abstract class WSDLAdditionalDataBaseRequest {

    /**
     * EMSK 再密數據的MSK資料
     */
    @SerializedName("EMSK")
    @IndexField(1001)
    private String EMSK;

    /**
     * ECSK 再密數據的CSK資料
     */
    @SerializedName("ECSK")
    @IndexField(1003)
    @MSK
    private String ECSK;

    /**
     * KSN4CSK 終端設備用於加密再密數據的CSK資料的序列號
     */
    @SerializedName("KSN4CSK")
    @IndexField(1004)
    @MSK
    private String KSN4CSK;

    /**
     * KSN4MSK 終端設備用於加密再密數據的MSK資料的序列號
     */
    @SerializedName("KSN4MSK")
    @IndexField(1002)
    private String KSN4MSK;

    /**
     * Accessor names are mixed case (setEmsk, getKsn4csk), while fields and JSON keys are upper
     * case. Gson reads the fields, so renaming an accessor leaves the JSON unchanged.
     */
    public void setEmsk(String EMSK) {
        this.EMSK = EMSK;
    }

    public void setEcsk(String ECSK) {
        this.ECSK = ECSK;
    }

    public void setKsn4csk(String KSN4CSK) {
        this.KSN4CSK = KSN4CSK;
    }

    public void setKsn4msk(String KSN4MSK) {
        this.KSN4MSK = KSN4MSK;
    }

    public String getEmsk() {
        return EMSK;
    }

    public String getEcsk() {
        return ECSK;
    }

    public String getKsn4csk() {
        return KSN4CSK;
    }

    public String getKsn4msk() {
        return KSN4MSK;
    }

    /** The end of the subclasses' field routing: a slot no subclass holds names no field. */
    public Object dispatch(int slot, Object... args) {
        return null;
    }
}
