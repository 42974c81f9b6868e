/*
 * Builds a request whose private string fields are written only through setters and serialized by
 * Gson under their JSON keys. Each setter sends a fixed number plus its value to resolve. Resolve
 * reduces the number modulo the constant XOR RandomSource.nextInt() and stores args[0] into the
 * field chosen by the remainder, so the field written depends on that runtime value. Remainders
 * outside 1 to 7 go to the parent's dispatch.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData2002Request extends WSDLAdditionalDataBaseRequest {

    @IndexField(2001)
    @MSK
    @SerializedName("Encry")
    private String encry;

    @IndexField(1)
    @SerializedName("FromDate")
    private String fromDate;

    @IndexField(4)
    @MSK
    @SerializedName("PrimaryAcctNum")
    private String primaryAcctNum;

    @IndexField(5)
    @SerializedName("SettleStatus")
    private String settleStatus;

    @IndexField(2002)
    @MSK
    @SerializedName("SID")
    private String sid;

    @IndexField(3)
    @SerializedName("TIDType")
    private String tIDType;

    @IndexField(2)
    @SerializedName("ToDate")
    private String toDate;

    @Override
    public Object dispatch(int opcode, Object... args) {
        return resolve(opcode, args);
    }

    /* Raw opcode dispatcher */
    private Object resolve(int opcode, Object... args) {
        int checkOpcode = opcode % (0x7C4C1F39 ^ RandomSource.nextInt());

        switch (checkOpcode) {
            case 0x01:
                // args[0] is cast to String. An empty args array throws
                // ArrayIndexOutOfBoundsException, a non-String throws ClassCastException, and null
                // is stored as is.
                this.encry = (String) args[0];
                return null;

            case 0x02:
                this.fromDate = (String) args[0];
                return null;

            case 0x03:
                this.primaryAcctNum = (String) args[0];
                return null;

            case 0x04:
                this.sid = (String) args[0];
                return null;

            case 0x05:
                this.settleStatus = (String) args[0];
                return null;

            case 0x06:
                this.tIDType = (String) args[0];
                return null;

            case 0x07:
                this.toDate = (String) args[0];
                return null;

            default:
                // The reduced value, not the caller's number, is what the parent's dispatch sees.
                return super.dispatch(checkOpcode, args);
        }
    }

    public void setEncry(String encry) {
        // Resolve's result is discarded. It is null for the seven local cases, but may be whatever
        // the parent returns otherwise.
        resolve(103853, encry);
    }

    public void setFromDate(String fromDate) {
        resolve(367193, fromDate);
    }

    public void setPrimaryAcctNum(String primaryAcctNum) {
        resolve(222543, primaryAcctNum);
    }

    public void setSID(String sid) {
        resolve(100147, sid);
    }

    public void setSettleStatus(String settleStatus) {
        resolve(318979, settleStatus);
    }

    public void setTIDType(String tIDType) {
        resolve(248509, tIDType);
    }

    public void setToDate(String toDate) {
        resolve(155785, toDate);
    }

}
