package com.brisatec.t2p.sdk.core.exception;

/** A server response whose MAC does not match its content (MacVerifier). */
public class T2PTxMacExcation extends Exception {
    public T2PTxMacExcation() {
        super();
    }
}
