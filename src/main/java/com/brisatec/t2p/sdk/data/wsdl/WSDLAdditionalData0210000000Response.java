/*
 * Holds five string response fields mapped by @SerializedName and exposes them through getters
 * that each pass a numeric key to routeFields0210000000. The router reduces the key against a
 * RandomSource-derived divisor and returns the field whose case matches, or defers to the base
 * response dispatch. Nothing in the class assigns these fields.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData0210000000Response extends WSDLAdditionalDataBaseResponse {
    // Routes a keyed call to a field getter; unknown keys go to the base class.
    private Object routeFields0210000000(int item, Object... args) {
        // Getters pass no arguments, so args is empty on their calls; it matters only to the base
        // dispatch.
        int index = item % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {
            case 1:
                return authId;
            case 2:
                return ejno;
            case 3:
                return netAmount;
            case 4:
                return signature;
            case 5:
                return url;
            default:
                return super.dispatch(index, args);
        }
    }

    /**
     * Lets outside callers read these fields by key through the same case table.
     */
    @Override
    public Object dispatch(int item, Object... args) {
        return routeFields0210000000(item, args);
    }

    @SerializedName("AuthId")
    private String authId;

    @SerializedName("EJNO")
    private String ejno;

    @SerializedName("NetAmount")
    private String netAmount;

    @SerializedName("Signature")
    private String signature;

    @SerializedName("URL")
    private String url;

    public String getAuthId() {
        return (String) routeFields0210000000(155779);
    }

    public String getEJNO() {
        return (String) routeFields0210000000(66764);
    }

    public String getNetAmount() {
        return (String) routeFields0210000000(222543);
    }

    public String getSignature() {
        return (String) routeFields0210000000(330105);
    }

    public String getUrl() {
        return (String) routeFields0210000000(237381);
    }
}
