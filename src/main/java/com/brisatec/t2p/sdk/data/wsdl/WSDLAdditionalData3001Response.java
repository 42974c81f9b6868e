/*
 * Carries one response value, the URL key read by Gson. getUrl calls handle, which returns url
 * only when its derived selector is 1 and otherwise passes the selector to the base class's
 * dispatch.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData3001Response extends WSDLAdditionalDataBaseResponse {

    /** 遠端資料使用到的類別 */

    @SerializedName("URL")
    private String url;

    // Dispatches by member id
    private Object handle(int id, Object... args) {
        int selector = id % (RandomSource.nextInt() ^ 0x7c4c1f39);
        if (selector != 1) {
            return super.dispatch(selector, args);
        }
        return url;
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return handle(id, args);
    }

    /** getter && setter */

    public String getUrl() {
        return (String) handle(22255);
    }

}
