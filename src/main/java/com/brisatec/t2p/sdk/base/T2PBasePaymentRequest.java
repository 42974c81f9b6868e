/*
 * Holds the fields shared by payment requests: the method name passed to the base, credentials,
 * amount, memo, id, order number, an optional e-invoice value and a skip-result flag. Username and
 * password stay wrapped in SecureString and are turned back into plain strings only by their
 * getters, through EncodeUtil. Their setters replace the wrapper. isEInvoice compares the stored
 * value with a string decoded at call time.
 */
package com.brisatec.t2p.sdk.base;

import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.SecureString;

import app.loader.SeedSource;
import app.loader.StringDecoder;

public abstract class T2PBasePaymentRequest extends T2PBaseReqeust {
    /**
     * Wrapped credentials; read them through getUsername and getPassword.
     */
    protected SecureString u6e;
    protected SecureString p6d;

    protected int amount;

    protected String memo;

    protected String id;

    protected String orderno;
    // optional value, can set null
    protected String eInvoice;
    // default: 0
    protected int skipResult;

    public T2PBasePaymentRequest(String method, String username, String password, int amount, String memo, String id, String orderno, String eInvoice) {
        super(method);
        this.u6e = new SecureString(username);
        this.p6d = new SecureString(password);
        this.amount = amount;
        this.memo = memo;
        this.id = id;
        this.orderno = orderno;
        this.eInvoice = eInvoice;
        // Starts at 0 whatever the arguments; only setSkipResult changes it.
        this.skipResult = 0;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPassword() {
        return EncodeUtil.seacureStringToString(p6d);
    }

    public void setPassword(String password) {
        this.p6d = new SecureString(password);
    }

    public int getSkipResult() {
        return skipResult;
    }

    public void setSkipResult(int skipResult) {
        this.skipResult = skipResult;
    }

    public String getUsername() {
        return EncodeUtil.seacureStringToString(u6e);
    }

    public void setUsername(String username) {
        this.u6e = new SecureString(username);
    }

    public void seteInvoice(String eInvoice) {
        this.eInvoice = eInvoice;
    }

    public boolean isEInvoice() {
        // A null eInvoice gives false without decoding anything; otherwise the result is true only
        // for an exact, case-sensitive match with the decoded string.
        boolean isEInvoice = false;
        if (eInvoice != null) {
            int seed = SeedSource.value();
            isEInvoice = StringDecoder.decode("", (short) (SeedSource.value() ^ 0xffff910d),
                    (short) ((~seed & 0x9ab15ccd | 0x654ea332 & seed) ^ SeedSource.value())).equals(eInvoice);
        }
        return isEInvoice;
    }
}
