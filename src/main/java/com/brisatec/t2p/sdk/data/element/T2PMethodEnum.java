package com.brisatec.t2p.sdk.data.element;

/**
 * The SDK's jobs. A request carries its job's method name (getMethod); T2PMainActivity gets the job as its ordinal
 * (find). The server's TID-type codes that name a job (findByTIDType) belong to the SDK's hidden configuration and are
 * not supplied here: no code is known, so findByTIDType finds none.
 */
public enum T2PMethodEnum {
    Init,
    Login,
    Register,
    RegState,
    Payment,
    IPayment,
    RPayment,
    UPayment,
    AEPayment,
    SPayment,
    QRPayment,
    CancelPayment,
    CancelLastPayment,
    CancelWithEJ,
    RefundPayment,
    QueryRefundPayment,
    CancelRefundPayment,
    CheckPayment,
    CheckLastPayment,
    CheckSettlePayment,
    SettlePayment;

    public String getMethod() {
        return name();
    }

    /** The job of this ordinal, or null when there is none. */
    public static T2PMethodEnum find(int ordinal) {
        T2PMethodEnum[] all = values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : null;
    }

    /** The job a server TID-type code names: none is known (hidden configuration), so null. */
    public static T2PMethodEnum findByTIDType(String tidType) {
        return null;
    }

    /** The server's TID-type code of this job: hidden configuration, not supplied (null). */
    public String getTIDType() {
        return null;
    }

    /** The server's transaction-kind code of this job: hidden configuration, not supplied (null). */
    public String getTxKind() {
        return null;
    }
}
