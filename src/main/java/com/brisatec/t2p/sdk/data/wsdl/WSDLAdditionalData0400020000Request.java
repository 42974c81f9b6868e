/*
 * Holds EJNO, LastSendTime, PrimaryAcctNum and SID request strings plus the constructor's method
 * enum, and each typed accessor sends a numeric key into routeFields0400020000. The key's
 * remainder against a divisor derived from RandomSource.nextInt() decides the result. The router
 * either returns methodEnum, stores args[0] in one of four fields, or forwards to the base request
 * dispatch.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData0400020000Request extends WSDLAdditionalDataBaseRequest {
    // Routes a keyed call to a field accessor; unknown keys go to the base class.
    private Object routeFields0400020000(int item, Object... args) {
        // A zero divisor makes % throw ArithmeticException; otherwise the non-negative key yields
        // a non-negative remainder.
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
            // sid is assigned from args[0] with a String cast, so a call with no argument throws
            // ArrayIndexOutOfBoundsException.
            case 5:
                sid = (String) args[0];
                return null;
            default:
                return super.dispatch(index, args);
        }
    }

    @Override
    public Object dispatch(int item, Object... args) {
        return routeFields0400020000(item, args);
    }

    /**
     * methodEnum is assigned only here; the router reads it but never changes it.
     */
    public WSDLAdditionalData0400020000Request(T2PMethodEnum method) {
        methodEnum = method;
    }

    @MSK
    @SerializedName("EJNO")
    @IndexField(1)
    private String ejno;

    @MSK
    @SerializedName("LastSendTime")
    @IndexField(2)
    private String lastSendTime;

    @MSK
    @SerializedName("PrimaryAcctNum")
    @IndexField(3)
    private String primaryAcctNum;

    /**
     * SID carries IndexField 2002, apart from the values 1 to 3 on the other fields.
     */
    @MSK
    @SerializedName("SID")
    @IndexField(2002)
    private String sid;

    @Expose(serialize = false, deserialize = false)
    private T2PMethodEnum methodEnum;

    public T2PMethodEnum getMethodEnum() {
        return (T2PMethodEnum) routeFields0400020000(226250);
    }

    public void setEJNO(String ejno) {
        routeFields0400020000(96436, ejno);
    }

    public void setLastSendTime(String lastSendTime) {
        routeFields0400020000(155781, lastSendTime);
    }

    public void setPrimaryAcctNum(String primaryAcctNum) {
        routeFields0400020000(163200, primaryAcctNum);
    }

    public void setSID(String sid) {
        routeFields0400020000(359778, sid);
    }

}
