/*
 * Reply for type 3002: Gson fills url from the JSON key URL and leaves it null if the key is
 * absent.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class WSDLAdditionalData3002Response extends WSDLAdditionalDataBaseResponse {

    @SerializedName("URL")
    private String url;

    public String getUrl() {
        return url;
    }
}
