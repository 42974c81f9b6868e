/*
 * Request carrying an EJNO and a SID string, each marked @MSK and serialized by Gson under its
 * JSON key. The setters pass a fixed number and their value to resolve. Resolve reduces the number
 * modulo the constant XOR RandomSource.nextInt() and writes args[0] into the field matching
 * remainder 1 or 2; any other remainder goes to the parent's dispatch.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData2003Request extends WSDLAdditionalDataBaseRequest {

    @IndexField(1)
    @MSK
    @SerializedName("EJNO")
    private String ejno;

    @IndexField(2002)
    @MSK
    @SerializedName("SID")
    private String sid;

    @Override
    public Object dispatch(int opcode, Object... args) {
        return resolve(opcode, args);
    }

    /* Raw opcode dispatcher */
    private Object resolve(int opcode, Object... args) {
        int checkOpcode = opcode % (0x7C4C1F39 ^ RandomSource.nextInt());

        switch (checkOpcode) {
            case 0x01:
                this.ejno = (String) args[0];
                return null;

            case 0x02:
                this.sid = (String) args[0];
                return null;

            default:
                return super.dispatch(checkOpcode, args);
        }
    }

    public void setEJNO(String eJNO) {
        resolve(363483, eJNO);
    }

    public void setSID(String sID) {
        resolve(218833, sID);
    }

}
