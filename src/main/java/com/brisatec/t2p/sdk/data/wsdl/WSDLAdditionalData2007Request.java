/*
 * Carries four string request parameters written through setters; each setter passes a fixed code
 * to writeField, which reduces it modulo a divisor drawn from RandomSource at runtime and stores
 * the value in the field the remainder picks. Dispatch exposes the same routing, and unmatched
 * remainders go to the base request.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData2007Request extends WSDLAdditionalDataBaseRequest {

    @IndexField(2001)
    @MSK
    @SerializedName("Encry")
    private String encry;

    @IndexField(2002)
    @MSK
    @SerializedName("SID")
    private String sid;

    @IndexField(1)
    @MSK
    @SerializedName("SettleDate")
    private String settleDate;

    @IndexField(2)
    @MSK
    @SerializedName("TxDate")
    private String txDate;

    public void setEncry(String value) {
        writeField(107562, value);
    }

    public void setSID(String value) {
        writeField(85309, value);
    }

    public void setSettleDate(String value) {
        writeField(270760, value);
    }

    public void setTxDate(String value) {
        writeField(348650, value);
    }

    private Object writeField(int code, Object... args) {
        int index = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {
            case 1:
                // A non-String argument fails this cast with ClassCastException, while null is
                // stored as is.
                encry = (String) args[0];
                return null;
            case 2:
                sid = (String) args[0];
                return null;
            case 3:
                settleDate = (String) args[0];
                return null;
            case 4:
                txDate = (String) args[0];
                return null;
            default:
                // The base class receives the reduced index, not the original code.
                return super.dispatch(index, args);
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return writeField(code, args);
    }
}
