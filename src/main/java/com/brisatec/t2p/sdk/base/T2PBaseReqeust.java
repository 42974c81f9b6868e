package com.brisatec.t2p.sdk.base;

public abstract class T2PBaseReqeust {
    private String method;

    public T2PBaseReqeust() {
        setMethod("");
    }

    public T2PBaseReqeust(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * The end of the subclasses' field routing: a slot no subclass holds names no field of this request.
     */
    public Object dispatch(int slot, Object... args) {
        return null;
    }
}
