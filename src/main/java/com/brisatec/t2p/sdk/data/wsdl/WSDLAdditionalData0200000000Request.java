/*
 * Holds string request fields named in JSON by @SerializedName, plus the method enum given at
 * construction, and its getters and setters reach them only through routeFields0200000000. Each
 * accessor passes a numeric key, and a setter also passes its value. The router reduces the key by
 * a divisor derived from RandomSource.nextInt(), and the remainder selects a case that returns a
 * field or assigns args[0]. A remainder outside 1 to 11 goes to the base class dispatch.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData0200000000Request extends WSDLAdditionalDataBaseRequest {
    // Routes a keyed call to a field accessor; unknown keys go to the base class.
    private Object routeFields0200000000(int item, Object... args) {
        // The divisor is recomputed on every call as RandomSource.nextInt() XOR a fixed mask, so
        // the case reached depends on that call's value and not on the key alone. A non-negative
        // key gives a non-negative remainder, and a zero divisor makes % throw
        // ArithmeticException.
        int index = item % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {
            case 1:
                return methodEnum;
            case 2:
                return stage;
            case 3:
                // Setter cases cast args[0] to String, so they need one argument; reached with
                // none, they throw ArrayIndexOutOfBoundsException.
                counterNo = (String) args[0];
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
                productCode = (String) args[0];
                return null;
            case 8:
                sid = (String) args[0];
                return null;
            case 9:
                signature = (String) args[0];
                return null;
            case 10:
                stage = (String) args[0];
                return null;
            case 11:
                txRemark = (String) args[0];
                return null;
            default:
                // The reduced index, not the original key, is passed on; super.dispatch runs the
                // base version directly, so this never re-enters the override.
                return super.dispatch(index, args);
        }
    }

    @Override
    public Object dispatch(int item, Object... args) {
        return routeFields0200000000(item, args);
    }

    /**
     * methodEnum is assigned only here, so getMethodEnum can return no value other than the one
     * passed in, null included.
     */
    public WSDLAdditionalData0200000000Request(T2PMethodEnum method) {
        methodEnum = method;
    }

    @MSK
    @SerializedName("CounterNo")
    @IndexField(2004)
    private String counterNo;

    @MSK
    @SerializedName("EMVTag")
    @IndexField(2)
    private String emvTag;

    @MSK
    @SerializedName("Latitude")
    @IndexField(4)
    private String latitude;

    @MSK
    @SerializedName("Longitude")
    @IndexField(3)
    private String longitude;

    @MSK
    @SerializedName("ProductCode")
    @IndexField(2002)
    private String productCode;

    @MSK
    @SerializedName("Signature")
    @IndexField(2003)
    private String signature;

    @MSK
    @SerializedName("SID")
    @IndexField(2005)
    private String sid;

    @MSK
    @SerializedName("Stage")
    @IndexField(2001)
    private String stage;

    @IndexField(1)
    @SerializedName("TxRemark")
    private String txRemark;

    @Expose(serialize = false, deserialize = false)
    private T2PMethodEnum methodEnum;

    public T2PMethodEnum getMethodEnum() {
        return (T2PMethodEnum) routeFields0200000000(337520);
    }

    public String getStage() {
        return (String) routeFields0200000000(40801);
    }

    public void setCounterNo(String counterNo) {
        routeFields0200000000(178035, counterNo);
    }

    public void setEMVTag(String emvTag) {
        routeFields0200000000(22258, emvTag);
    }

    public void setLatitude(String latitude) {
        routeFields0200000000(33386, latitude);
    }

    public void setLongitude(String longitude) {
        routeFields0200000000(341234, longitude);
    }

    public void setProductCode(String productCode) {
        // Example: key 7 with any divisor above 7 leaves remainder 7, which selects case 7 and
        // stores productCode.
        routeFields0200000000(7, productCode);
    }

    public void setSID(String sid) {
        routeFields0200000000(289310, sid);
    }

    public void setSignature(String signature) {
        routeFields0200000000(51935, signature);
    }

    public void setStage(String stage) {
        routeFields0200000000(218841, stage);
    }

    public void setTxRemark(String txRemark) {
        routeFields0200000000(337530, txRemark);
    }
}
