/*
 * Exposes five string response fields, including the RefundEjNO JSON key, through getters that
 * each send a key to routeFields0210200000. The router reduces the key modulo
 * RandomSource.nextInt() XOR a fixed mask. Remainders 1 to 5 return authId, ejno, netAmount,
 * refundEjno or url, and other remainders go to the base response dispatch with the caller's
 * arguments.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData0210200000Response extends WSDLAdditionalDataBaseResponse {
    // Routes a keyed call to a field getter; unknown keys go to the base class.
    private Object routeFields0210200000(int item, Object... args) {
        // The divisor changes on every call, so which field a key yields depends on that call's
        // RandomSource value.
        int index = item % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {
            case 1:
                return authId;
            case 2:
                return ejno;
            case 3:
                return netAmount;
            case 4:
                return refundEjno;
            case 5:
                return url;
            default:
                return super.dispatch(index, args);
        }
    }

    @Override
    public Object dispatch(int item, Object... args) {
        return routeFields0210200000(item, args);
    }

    @SerializedName("AuthId")
    private String authId;

    @SerializedName("EJNO")
    private String ejno;

    @SerializedName("NetAmount")
    private String netAmount;

    /**
     * The JSON key is spelled RefundEjNO in mixed case, and Gson matches that exact spelling.
     */
    @SerializedName("RefundEjNO")
    private String refundEjno;

    @SerializedName("URL")
    private String url;

    public String getAuthId() {
        return (String) routeFields0210200000(163197);
    }

    public String getEJNO() {
        return (String) routeFields0210200000(352357);
    }

    public String getNetAmount() {
        return (String) routeFields0210200000(51929);
    }

    public String getRefundEjno() {
        return (String) routeFields0210200000(92729);
    }

    public String getUrl() {
        return (String) routeFields0210200000(363487);
    }
}
