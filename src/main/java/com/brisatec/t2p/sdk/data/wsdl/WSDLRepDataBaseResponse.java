/*
 * Base type for response payloads that carry a ResponseCode string, which Gson maps to the JSON
 * key "ResponseCode"; the getter, setter and public dispatch all go through one opcode switch.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public abstract class WSDLRepDataBaseResponse {

    @SerializedName("ResponseCode")
    String responseCode;

    private Object accessResponseCode(int opcode, Object... args) {
        // The case is the opcode's remainder modulo (RandomSource.seed() XOR the constant).
        // Remainders that match no case return null and write nothing, and a zero divisor throws
        // ArithmeticException.
        switch (opcode % (RandomSource.seed() ^ 0x7C4C1F39)) {
            case 0xA: return responseCode;
            case 0xB:
                this.responseCode = (String) args[0];
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int opcode, Object... args) {
        return accessResponseCode(opcode, args);
    }

    public String getResponseCode() {
        return (String) accessResponseCode(0x11351);
    }

    public void setResponseCode(String responseCode) {
        accessResponseCode(0x28C04, responseCode);
    }
}
