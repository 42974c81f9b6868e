/*
 * Holds five string request fields, among them ReversalType and LastSendTime, plus the method enum
 * set by the constructor, and every accessor reaches them through routeFields0400000000. Setters
 * hand a key and a value to the router, which reduces the key by RandomSource.nextInt() XOR a
 * fixed mask. Remainder 1 returns methodEnum, 2 to 6 store args[0], and other values go to the
 * base request dispatch.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData0400000000Request extends WSDLAdditionalDataBaseRequest {
    // Routes a keyed call to a field accessor; unknown keys go to the base class.
    private Object routeFields0400000000(int item, Object... args) {
        // A key smaller than the divisor's absolute value is its own remainder (5 against 1000
        // gives 5, which is case 5 and stores reversalType), while larger keys wrap around.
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
                // primaryAcctNum is stored exactly as given; the router does no formatting or
                // checking on it.
                primaryAcctNum = (String) args[0];
                return null;
            case 5:
                reversalType = (String) args[0];
                return null;
            case 6:
                sid = (String) args[0];
                return null;
            default:
                return super.dispatch(index, args);
        }
    }

    @Override
    public Object dispatch(int item, Object... args) {
        return routeFields0400000000(item, args);
    }

    public WSDLAdditionalData0400000000Request(T2PMethodEnum method) {
        methodEnum = method;
    }

    @MSK
    @SerializedName("EJNO")
    @IndexField(2)
    private String ejno;

    @MSK
    @SerializedName("LastSendTime")
    @IndexField(3)
    private String lastSendTime;

    @MSK
    @SerializedName("PrimaryAcctNum")
    @IndexField(4)
    private String primaryAcctNum;

    /**
     * ReversalType has IndexField 1, even though its case comes fifth in the router.
     */
    @MSK
    @SerializedName("ReversalType")
    @IndexField(1)
    private String reversalType;

    @MSK
    @SerializedName("SID")
    @IndexField(2002)
    private String sid;

    @Expose(serialize = false, deserialize = false)
    private T2PMethodEnum methodEnum;

    public T2PMethodEnum getMethodEnum() {
        return (T2PMethodEnum) routeFields0400000000(322684);
    }

    public void setEJNO(String ejno) {
        routeFields0400000000(196579, ejno);
    }

    public void setLastSendTime(String lastSendTime) {
        routeFields0400000000(307850, lastSendTime);
    }

    public void setPrimaryAcctNum(String primaryAcctNum) {
        routeFields0400000000(22258, primaryAcctNum);
    }

    public void setReversalType(String reversalType) {
        routeFields0400000000(103857, reversalType);
    }

    public void setSID(String sid) {
        routeFields0400000000(137239, sid);
    }

}
