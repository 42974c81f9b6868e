/*
 * Exposes AuthId, EJNO and URL response strings through getters that pass a key to
 * routeFields0210220000. The key's remainder against a RandomSource-derived divisor selects one of
 * three fields or defers to the base response dispatch.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData0210220000Response extends WSDLAdditionalDataBaseResponse {
    // Routes a keyed call to a field getter; unknown keys go to the base class.
    private Object routeFields0210220000(int item, Object... args) {
        // Keys are non-negative, so the remainder is never negative, whatever the sign of the
        // divisor.
        int index = item % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {
            case 1:
                return authId;
            case 2:
                return ejno;
            case 3:
                return url;
            default:
                return super.dispatch(index, args);
        }
    }

    /**
     * Outside callers reach the same three cases by key through this override.
     */
    @Override
    public Object dispatch(int item, Object... args) {
        return routeFields0210220000(item, args);
    }

    @SerializedName("AuthId")
    private String authId;

    @SerializedName("EJNO")
    private String ejno;

    @SerializedName("URL")
    private String url;

    public String getAuthId() {
        return (String) routeFields0210220000(170615);
    }

    public String getEJNO() {
        return (String) routeFields0210220000(215124);
    }

    public String getUrl() {
        return (String) routeFields0210220000(140945);
    }
}
