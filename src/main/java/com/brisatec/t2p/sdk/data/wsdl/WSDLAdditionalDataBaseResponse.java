package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public abstract class WSDLAdditionalDataBaseResponse {

    /**
     * Package-private, so any class in this package can read it without the getter.
     */
    @SerializedName("ErrorMsg")
    String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /** The end of the subclasses' field routing: a slot no subclass holds names no field. */
    public Object dispatch(int slot, Object... args) {
        return null;
    }
}
