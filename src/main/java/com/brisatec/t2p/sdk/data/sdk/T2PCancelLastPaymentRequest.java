/*
 * Builds a cancel-last-payment request from credentials, an id and a skipResult flag, and passes
 * the CancelLastPayment method name to the base request. Each write wraps the username or password
 * in a new SecureString, and each read turns it back into a String through EncodeUtil. Accessors
 * send fixed codes to the private invoke, which reduces each code to a case index. An index that
 * matches none of its cases goes on to the base class dispatch.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.SecureString;

import app.loader.RandomSource;

public class T2PCancelLastPaymentRequest extends T2PBaseReqeust {
    private SecureString username;
    private SecureString password;
    private String id;

    private int skipResult; // 是否略過結果

    public T2PCancelLastPaymentRequest(String username, String password, String id) {
        // The three-argument form sets skipResult to 0.
        this(username, password, id, 0);
    }

    public T2PCancelLastPaymentRequest(String username, String password, String id, int skipResult) {
        super(T2PMethodEnum.CancelLastPayment.getMethod());
        this.username = new SecureString(username);
        this.password = new SecureString(password);
        this.id = id;
        this.skipResult = skipResult;
    }

    public String getUsername() {
        return (String) invoke(81602);
    }

    public void setUsername(String username) {
        invoke(3717, username);
    }

    public String getPassword() {
        return (String) invoke(222542);
    }

    public void setPassword(String password) {
        invoke(37096, password);
    }

    public String getId() {
        return (String) invoke(267049);
    }

    public void setId(String id) {
        invoke(33386, id);
    }

    public int getSkipResult() {
        // The result is unboxed to int, so the reduced code must select the skipResult case. A
        // null would throw on unboxing.
        return (int) invoke(274469);
    }

    public void setSkipResult(int skipResult) {
        invoke(285600, skipResult);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return invoke(code, args);
    }

    private Object invoke(int code, Object... args) {
        // Reduce the member code to the index of the accessed member
        int index = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {
            case 1:
                return id;
            case 2:
                return EncodeUtil.seacureStringToString(password);
            case 3:
                return skipResult;
            case 4:
                return EncodeUtil.seacureStringToString(username);
            case 5:
                id = (String) args[0];
                return null;
            case 6:
                // The local variable shadows the field, which is why this.password is written. A
                // new SecureString replaces the old reference.
                String password = (String) args[0];
                this.password = new SecureString(password);
                return null;
            case 7:
                // The Integer cast and the unboxing fail on a null or non-Integer argument.
                skipResult = (Integer) args[0];
                return null;
            case 8:
                String username = (String) args[0];
                this.username = new SecureString(username);
                return null;
            default:
                // The base class receives the reduced index, not the original code, so its cases
                // are matched by index.
                return super.dispatch(index, args);
        }
    }
}
