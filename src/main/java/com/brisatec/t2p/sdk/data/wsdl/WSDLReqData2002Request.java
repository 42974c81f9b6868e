/*
 * Single-field TransAmount request with the same annotations as WSDLReqData2001Request, but
 * setTransAmount passes its own opcode into the shared switch.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.CSK;
import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLReqData2002Request {

    @CSK
    @MSK
    @IndexField(value = 1)
    @SerializedName("TransAmount")
    private String transAmount;

    private Object accessTransAmount(int opcode, Object... args) {
        // The value lands in transAmount only when the opcode leaves remainder 1. Any other
        // remainder returns null and stores nothing.
        switch (opcode % (RandomSource.seed() ^ 0x7C4C1F39)) {
            case 0x1:
                this.transAmount = (String) args[0];
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int opcode, Object... args) {
        return accessTransAmount(opcode, args);
    }

    public void setTransAmount(String transAmount) {
        accessTransAmount(0x3654D, transAmount);
    }
}
