/*
 * Reply body for transaction 0210020000 that carries only the local transaction date and time as
 * strings. Gson fills them from JSON and leaves them null when the keys are absent.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class WSDLRepData0210020000Response extends WSDLRepDataBaseResponse {

    /**
     * LocalTransDate 交易日期 (yyyyMMdd)
     * 數字不足部份補前置0
     */
    @SerializedName("LocalTransDate")
    private String localTransDate;

    /**
     * LocalTransTime 交易時間 (HHmmss)
     */
    @SerializedName("LocalTransTime")
    private String localTransTime;

    public String getLocalTransDate() {
        return localTransDate;
    }

    public String getLocalTransTime() {
        return localTransTime;
    }
}
