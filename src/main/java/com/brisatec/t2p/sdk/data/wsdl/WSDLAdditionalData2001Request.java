/*
 * Holds the fields of a Gson-mapped request, each tagged with an @IndexField number and a JSON
 * name, and some also with @MSK. The setters and getWalletId reach the fields only through
 * accessField. accessField reduces each fixed index modulo a divisor from DispatchKey.get() to a
 * code: code 1 reads walletId, codes 2 to 9 each write one field from args[0], and other codes go
 * to the base class's dispatch.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.google.gson.annotations.SerializedName;

import app.loader.DispatchKey;

public class WSDLAdditionalData2001Request extends WSDLAdditionalDataBaseRequest {
    @IndexField(value = 2001)
    @SerializedName("Encry")
    @MSK
    private String encry;

    @IndexField(value = 1)
    @SerializedName("FromDate")//查詢起日
    private String fromDate;

    @IndexField(value = 4)
    @SerializedName("PrimaryAcctNum")
    @MSK
    private String primaryAcctNum;

    @IndexField(value = 5)
    @SerializedName("SettleStatus")
    private String settleStatus;

    @IndexField(value = 2002)
    @SerializedName("SID")
    @MSK
    private String sid;

    @IndexField(value = 3)
    @SerializedName("TIDType")
    private String tIDType;

    @IndexField(value = 2)
    @SerializedName("ToDate")//查詢迄日
    private String toDate;

    @IndexField(value = 6)
    @SerializedName("WalletId")//錢包編號
    private String walletId;

    // Field access is routed through a code reduced by the dispatch key;
    // unknown codes fall through to the base class.
    private Object accessField(int index, Object... args) {
        // The positive indexes give non-negative codes because Java's % keeps the sign of the
        // dividend, and only walletId has a read case here.
        int code = index % (DispatchKey.get() ^ 0x7c4c1f39);
        switch (code) {
            case 1:
                return walletId;
            case 2:
                // Write cases cast args[0] to String, so a non-String argument throws
                // ClassCastException and a missing one throws ArrayIndexOutOfBoundsException.
                encry = (String) args[0];
                return null;
            case 3:
                fromDate = (String) args[0];
                return null;
            case 4:
                primaryAcctNum = (String) args[0];
                return null;
            case 5:
                sid = (String) args[0];
                return null;
            case 6:
                settleStatus = (String) args[0];
                return null;
            case 7:
                tIDType = (String) args[0];
                return null;
            case 8:
                toDate = (String) args[0];
                return null;
            case 9:
                walletId = (String) args[0];
                return null;
            default:
                // The base class receives the reduced code rather than the caller's original
                // index.
                return super.dispatch(code, args);
        }
    }

    @Override
    public Object dispatch(int index, Object... args) {
        // Routes external dispatch calls through this class's switch first, so base fields are
        // reached only by the default case.
        return accessField(index, args);
    }

    public String getWalletId() {
        return (String) accessField(352356);
    }

    public void setEncry(String encry) {
        accessField(181743, encry);
    }

    public void setFromDate(String fromDate) {
        accessField(281887, fromDate);
    }

    public void setPrimaryAcctNum(String primaryAcctNum) {
        accessField(33385, primaryAcctNum);
    }

    public void setSID(String sid) {
        accessField(11132, sid);
    }

    public void setSettleStatus(String settleStatus) {
        accessField(281890, settleStatus);
    }

    public void setTIDType(String tIDType) {
        accessField(144658, tIDType);
    }

    public void setToDate(String toDate) {
        accessField(89024, toDate);
    }

    public void setWalletId(String walletId) {
        accessField(63062, walletId);
    }
}
