/*
 * Holds five request strings, among them RefundAmount, and the method enum passed to the
 * constructor, and every typed accessor is routed through routeFields0400200000. The router
 * reduces each key modulo RandomSource.nextInt() XOR a fixed mask. Remainder 1 returns methodEnum,
 * 2 to 6 assign args[0] to a field, and any other remainder is passed with the arguments to the
 * base request dispatch.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.CSK;
import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData0400200000Request extends WSDLAdditionalDataBaseRequest {
    // Routes a keyed call to a field accessor; unknown keys go to the base class.
    private Object routeFields0400200000(int item, Object... args) {
        // Example: key 3 against a divisor of 1000 or -1000 leaves 3 either way, because Java's
        // remainder follows the key's sign, and case 3 stores lastSendTime.
        int index = item % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {
            case 1:
                return methodEnum;
            case 2:
                ejno = (String) args[0];
                return null;
            case 3:
                lastSendTime = (String) args[0];
                return null;
            case 4:
                primaryAcctNum = (String) args[0];
                return null;
            case 5:
                // Like the other setter cases, this one casts args[0], so it needs one String
                // argument.
                refundAmount = (String) args[0];
                return null;
            case 6:
                sid = (String) args[0];
                return null;
            default:
                return super.dispatch(index, args);
        }
    }

    /**
     * Outside callers use their own key here and go through the same reduction and cases.
     */
    @Override
    public Object dispatch(int item, Object... args) {
        return routeFields0400200000(item, args);
    }

    public WSDLAdditionalData0400200000Request(T2PMethodEnum method) {
        methodEnum = method;
    }

    @MSK
    @SerializedName("EJNO")
    @IndexField(1)
    private String ejno;

    @MSK
    @SerializedName("LastSendTime")
    @IndexField(3)
    private String lastSendTime;

    @MSK
    @SerializedName("PrimaryAcctNum")
    @IndexField(4)
    private String primaryAcctNum;

    @MSK
    @CSK
    @SerializedName("RefundAmount")
    @IndexField(2)
    private String refundAmount;

    @MSK
    @SerializedName("SID")
    @IndexField(2002)
    private String sid;

    @Expose(serialize = false, deserialize = false)
    private T2PMethodEnum methodEnum;

    public T2PMethodEnum getMethodEnum() {
        return (T2PMethodEnum) routeFields0400200000(140943);
    }

    public void setEJNO(String ejno) {
        routeFields0400200000(241087, ejno);
    }

    public void setLastSendTime(String lastSendTime) {
        routeFields0400200000(163199, lastSendTime);
    }

    public void setPrimaryAcctNum(String primaryAcctNum) {
        routeFields0400200000(296724, primaryAcctNum);
    }

    public void setRefundAmount(String refundAmount) {
        routeFields0400200000(148365, refundAmount);
    }

    public void setSID(String sid) {
        routeFields0400200000(359779, sid);
    }

}
