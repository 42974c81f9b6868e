/*
 * Holds EJNO, Latitude, Longitude and SID request strings plus the constructor's method enum, and
 * every getter and setter reaches them through routeFields0200020000. Each setter hands the router
 * a key and a value, and the key's remainder against a RandomSource-derived divisor picks a case.
 * Case 1 returns methodEnum, cases 2 to 5 assign a field, and any other remainder reaches the base
 * dispatch.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData0200020000Request extends WSDLAdditionalDataBaseRequest {
    // Routes a keyed call to a field accessor; unknown keys go to the base class.
    private Object routeFields0200020000(int item, Object... args) {
        // The remainder is taken afresh on every call, so a key maps to a case only for the
        // divisor that RandomSource.nextInt() yields at that moment.
        int index = item % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {
            case 1:
                return methodEnum;
            case 2:
                ejno = (String) args[0];
                return null;
            case 3:
                latitude = (String) args[0];
                return null;
            case 4:
                longitude = (String) args[0];
                return null;
            case 5:
                sid = (String) args[0];
                return null;
            default:
                // The already reduced index goes to the base, not the caller's original key.
                return super.dispatch(index, args);
        }
    }

    @Override
    public Object dispatch(int item, Object... args) {
        return routeFields0200020000(item, args);
    }

    public WSDLAdditionalData0200020000Request(T2PMethodEnum method) {
        methodEnum = method;
    }

    @MSK
    @SerializedName("EJNO")
    @IndexField(1)
    private String ejno;

    @MSK
    @SerializedName("Latitude")
    @IndexField(3)
    private String latitude;

    @MSK
    @SerializedName("Longitude")
    @IndexField(2)
    private String longitude;

    @MSK
    @SerializedName("SID")
    @IndexField(2001)
    private String sid;

    @Expose(serialize = false, deserialize = false)
    private T2PMethodEnum methodEnum;

    public T2PMethodEnum getMethodEnum() {
        return (T2PMethodEnum) routeFields0200020000(74181);
    }

    public void setEJNO(String ejno) {
        routeFields0200020000(189161, ejno);
    }

    public void setLatitude(String latitude) {
        routeFields0200020000(293014, latitude);
    }

    public void setLongitude(String longitude) {
        routeFields0200020000(163200, longitude);
    }

    public void setSID(String sid) {
        routeFields0200020000(33386, sid);
    }
}
