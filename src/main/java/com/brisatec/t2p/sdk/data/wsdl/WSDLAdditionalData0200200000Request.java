/*
 * Holds nine string request fields, named in JSON by @SerializedName, and the method enum fixed by
 * the constructor; every setter and getMethodEnum go through routeFields0200200000 with a numeric
 * key. The router reduces that key modulo RandomSource.nextInt() XOR a fixed mask. Remainder 1
 * returns methodEnum, 2 to 10 store args[0] in one field, and any other remainder is handed, with
 * the arguments, to the base class dispatch.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.CSK;
import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData0200200000Request extends WSDLAdditionalDataBaseRequest {
    // Routes a keyed call to a field accessor; unknown keys go to the base class.
    private Object routeFields0200200000(int item, Object... args) {
        // A key smaller than the divisor's absolute value is its own remainder (7 % 1000 and 7 %
        // -1000 both give 7), while larger keys wrap, so the case depends on the divisor at call
        // time.
        int index = item % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {
            case 1:
                return methodEnum;
            case 2:
                counterNo = (String) args[0];
                return null;
            case 3:
                ejno = (String) args[0];
                return null;
            case 4:
                emvTag = (String) args[0];
                return null;
            case 5:
                latitude = (String) args[0];
                return null;
            case 6:
                longitude = (String) args[0];
                return null;
            case 7:
                refundAmount = (String) args[0];
                return null;
            case 8:
                refundMode = (String) args[0];
                return null;
            case 9:
                // Every assigning case casts args[0] to String: a missing argument throws
                // ArrayIndexOutOfBoundsException and a non-String one throws ClassCastException.
                remark = (String) args[0];
                return null;
            case 10:
                sid = (String) args[0];
                return null;
            default:
                return super.dispatch(index, args);
        }
    }

    /**
     * Outside callers enter here with their own key and go through the same reduction and case
     * table as the typed setters.
     */
    @Override
    public Object dispatch(int item, Object... args) {
        return routeFields0200200000(item, args);
    }

    /**
     * The enum is set here, before any getMethodEnum call can read it.
     */
    public WSDLAdditionalData0200200000Request(T2PMethodEnum method) {
        methodEnum = method;
    }

    @MSK
    @SerializedName("CounterNo")
    @IndexField(7)
    private String counterNo;

    @MSK
    @SerializedName("EJNO")
    @IndexField(1)
    private String ejno;

    @MSK
    @SerializedName("EMVTag")
    @IndexField(4)
    private String emvTag;

    @MSK
    @SerializedName("Latitude")
    @IndexField(6)
    private String latitude;

    @MSK
    @SerializedName("Longitude")
    @IndexField(5)
    private String longitude;

    @MSK
    @CSK
    @SerializedName("RefundAmount")
    @IndexField(2)
    private String refundAmount;

    @MSK
    @SerializedName("RefundMode")
    @IndexField(2003)
    private String refundMode;

    @SerializedName("Remark")
    @IndexField(3)
    private String remark;

    @MSK
    @SerializedName("SID")
    @IndexField(2001)
    private String sid;

    @Expose(serialize = false, deserialize = false)
    private T2PMethodEnum methodEnum;

    public T2PMethodEnum getMethodEnum() {
        return (T2PMethodEnum) routeFields0200200000(122398);
    }

    public void setCounterNo(String counterNo) {
        routeFields0200200000(111272, counterNo);
    }

    public void setEJNO(String ejno) {
        routeFields0200200000(192871, ejno);
    }

    public void setEMVTag(String emvTag) {
        routeFields0200200000(267052, emvTag);
    }

    public void setLatitude(String latitude) {
        routeFields0200200000(107566, latitude);
    }

    public void setLongitude(String longitude) {
        routeFields0200200000(37096, longitude);
    }

    public void setRefundAmount(String refundAmount) {
        routeFields0200200000(89023, refundAmount);
    }

    public void setRefundMode(String refundMode) {
        routeFields0200200000(311564, refundMode);
    }

    public void setRemark(String remark) {
        routeFields0200200000(311565, remark);
    }

    public void setSID(String sid) {
        routeFields0200200000(70481, sid);
    }

}
