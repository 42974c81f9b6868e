/*
 * Exposes four string response fields, keyed AuthId, EJNO, NetAmount and URL in JSON, through
 * getters that route a numeric key into routeFields0210020000. The key is reduced against a
 * divisor derived from RandomSource.nextInt(). Remainders 1 to 4 return a field, and any other
 * value goes to the base response dispatch.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData0210020000Response extends WSDLAdditionalDataBaseResponse {
    // Routes a keyed call to a field getter; unknown keys go to the base class.
    private Object routeFields0210020000(int item, Object... args) {
        // A zero divisor makes % throw ArithmeticException before any case runs.
        int index = item % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {
            case 1:
                return authId;
            case 2:
                return ejno;
            case 3:
                return netAmount;
            case 4:
                return url;
            default:
                // The reduced index is passed on, and super.dispatch calls the base version
                // directly, so there is no recursion.
                return super.dispatch(index, args);
        }
    }

    @Override
    public Object dispatch(int item, Object... args) {
        return routeFields0210020000(item, args);
    }

    @SerializedName("AuthId")
    private String authId;

    @SerializedName("EJNO")
    private String ejno;

    @SerializedName("NetAmount")
    private String netAmount;

    @SerializedName("URL")
    private String url;

    public String getAuthId() {
        return (String) routeFields0210020000(248504);
    }

    public String getEJNO() {
        return (String) routeFields0210020000(300431);
    }

    public String getNetAmount() {
        return (String) routeFields0210020000(92728);
    }

    public String getUrl() {
        return (String) routeFields0210020000(174327);
    }
}
