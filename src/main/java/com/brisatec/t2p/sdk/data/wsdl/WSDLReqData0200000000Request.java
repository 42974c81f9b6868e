/*
 * Request payload of seven string fields, each mapped by Gson to the JSON key in its
 * @SerializedName and tagged with an @IndexField position from 1 to 7, some also marked @CSK and
 * @MSK. Each public setter hands a fixed opcode and its value to accessField, and dispatch exposes
 * that same switch to any caller. So the field a setter writes depends on the remainder computed
 * there. The class declares setters only.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.CSK;
import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLReqData0200000000Request {

    @CSK
    @MSK
    @IndexField(value = 1)
    @SerializedName("TransAmount")
    private String transAmount;

    @IndexField(value = 2)
    @SerializedName("LocalTransTime")
    private String localTransTime;

    @IndexField(value = 3)
    @SerializedName("LocalTransDate")
    private String localTransDate;

    @MSK
    @IndexField(value = 4)
    @SerializedName("POSEntryMode")
    private String posEntryMode;

    @CSK
    @MSK
    @IndexField(value = 5)
    @SerializedName("SecurityControlInfo")
    private String securityControlInfo;

    @CSK
    @MSK
    @IndexField(value = 6)
    @SerializedName("CardToken")
    private String cardToken;

    @MSK
    @IndexField(value = 7)
    @SerializedName("BonusType")
    private String bonusType;

    private Object accessField(int opcode, Object... args) {
        // Remainders 1 to 7 each write one field from args[0], so a call landing there needs one
        // String argument, and other remainders change nothing. A positive opcode always gives a
        // non-negative remainder in Java, whatever the sign of the divisor.
        switch (opcode % (RandomSource.seed() ^ 0x7C4C1F39)) {
            case 0x1: this.bonusType = (String) args[0]; return null;
            case 0x2: this.cardToken = (String) args[0]; return null;
            case 0x3: this.localTransDate = (String) args[0]; return null;
            case 0x4: this.localTransTime = (String) args[0]; return null;
            case 0x5: this.posEntryMode = (String) args[0]; return null;
            case 0x6: this.securityControlInfo = (String) args[0]; return null;
            case 0x7: this.transAmount = (String) args[0]; return null;
            default: return null;
        }
    }

    public Object dispatch(int opcode, Object... args) {
        return accessField(opcode, args);
    }

    public void setBonusType(String bonusType) {
        accessField(0x421A6, bonusType);
    }

    public void setCardToken(String cardToken) {
        accessField(0xCAD8, cardToken);
    }

    public void setLocalTransDate(String localTransDate) {
        accessField(0x26085, localTransDate);
    }

    public void setLocalTransTime(String localTransTime) {
        accessField(0x1134B, localTransTime);
    }

    public void setPOSEntryMode(String POSEntryMode) {
        accessField(0x1B2AB, POSEntryMode);
    }

    public void setSecurityControlInfo(String securityControlInfo) {
        accessField(0x44D22, securityControlInfo);
    }

    public void setTransAmount(String transAmount) {
        accessField(0x49594, transAmount);
    }
}
