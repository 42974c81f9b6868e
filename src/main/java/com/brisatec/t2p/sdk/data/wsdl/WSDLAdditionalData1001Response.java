/*
 * Carries the fields returned for additional-data type 1001, each bound by Gson to its
 * @SerializedName key. Unlike the request classes, these fields are package-private and carry no
 * index or MSK/CSK annotations.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

public class WSDLAdditionalData1001Response extends WSDLAdditionalDataBaseResponse {
    @SerializedName("IdentifierCode")
    String identifierCode;
    @SerializedName("MerchantName")
    String merchantName;
    /**
     * The Java name differs from the wire key, so this field is read from and written to
     * "CTCBCodeDateLine".
     */
    @SerializedName("CTCBCodeDateLine")
    String codeDeadline;

    public String getIdentifierCode() {
        return identifierCode;
    }

    public void setIdentifierCode(String identifierCode) {
        this.identifierCode = identifierCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getCodeDeadline() {
        return codeDeadline;
    }

    public void setCodeDeadline(String codeDeadline) {
        this.codeDeadline = codeDeadline;
    }
}
