/*
 * Carries six string request parameters that are written through setters; each setter hands a
 * fixed code to assignField, which reduces it to an index and stores its argument in the field
 * that index selects. Dispatch exposes the same routing, and any index it does not handle goes on
 * to the base request.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData2006Request extends WSDLAdditionalDataBaseRequest {
    @IndexField(4)
    @MSK
    @SerializedName("EMVTag")
    private String emvTag;

    @IndexField(2001)
    @MSK
    @SerializedName("Encry")
    private String encry;

    @IndexField(1)
    @SerializedName("FromDate")
    private String fromDate;

    @IndexField(2002)
    @MSK
    @SerializedName("SID")
    private String sid;

    @IndexField(3)
    @MSK
    @SerializedName("TIDType")
    private String tIDType;

    @IndexField(2)
    @SerializedName("ToDate")
    private String toDate;

    public void setEMVTag(String value) {
        assignField(196578, value);
    }

    public void setEncry(String value) {
        assignField(126108, value);
    }

    public void setFromDate(String value) {
        assignField(344940, value);
    }

    public void setSID(String value) {
        assignField(103856, value);
    }

    public void setTIDType(String value) {
        assignField(278180, value);
    }

    public void setToDate(String value) {
        assignField(29678, value);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return assignField(code, args);
    }

    private Object assignField(int code, Object... args) {
        // The divisor is RandomSource.nextInt() XOR a constant, so the case a code reaches is
        // settled by that call at runtime.
        int index = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {
            case 1:
                // A non-String argument fails this cast with ClassCastException, and an empty args
                // array throws ArrayIndexOutOfBoundsException.
                emvTag = (String) args[0];
                return null;
            case 2:
                encry = (String) args[0];
                return null;
            case 3:
                fromDate = (String) args[0];
                return null;
            case 4:
                sid = (String) args[0];
                return null;
            case 5:
                tIDType = (String) args[0];
                return null;
            case 6:
                toDate = (String) args[0];
                return null;
            default:
                // The base class receives the reduced index, not the original code.
                return super.dispatch(index, args);
        }
    }
}
