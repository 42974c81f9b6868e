/*
 * Builds a cancel request keyed by an id and an EJ number, together with credentials and a
 * skipResult flag, and passes the CancelWithEJ method name to the base request. Username and
 * password are kept as SecureString values, replaced on each write and turned back into String
 * through EncodeUtil on each read. Every accessor sends a fixed code to the private invoke, which
 * reduces it to a case index. Cases 1 to 5 read, cases 6 to 10 write, and other indices go to the
 * base class dispatch.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.SecureString;

import app.loader.RandomSource;

public class T2PCancelWithEJRequest extends T2PBaseReqeust {
    private SecureString username;
    private SecureString password;
    private String id;
    private String ejno; // EJ 編號

    private int skipResult; // 是否略過結果

    public T2PCancelWithEJRequest(String username, String password, String id, String ejno) {
        // The four-argument form sets skipResult to 0.
        this(username, password, id, ejno, 0);
    }

    public T2PCancelWithEJRequest(String username, String password, String id, String ejno, int skipResult) {
        super(T2PMethodEnum.CancelWithEJ.getMethod());
        this.username = new SecureString(username);
        this.password = new SecureString(password);
        this.id = id;
        this.ejno = ejno;
        this.skipResult = skipResult;
    }

    public String getUsername() {
        return (String) invoke(96439);
    }

    public void setUsername(String username) {
        invoke(348656, username);
    }

    public String getPassword() {
        return (String) invoke(203998);
    }

    public void setPassword(String password) {
        invoke(51934, password);
    }

    public String getId() {
        return (String) invoke(166907);
    }

    public void setId(String id) {
        invoke(229965, id);
    }

    public String getEJNO() {
        // The getter is named getEJNO but returns whatever case the reduced code selects, which is
        // intended to be the ejno field.
        return (String) invoke(215123);
    }

    public void setEJNO(String ejno) {
        invoke(89022, ejno);
    }

    public int getSkipResult() {
        // The result is unboxed to int, so the code must reach the skipResult case. A null would
        // throw.
        return (int) invoke(63057);
    }

    public void setSkipResult(int skipResult) {
        invoke(200295, skipResult);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return invoke(code, args);
    }

    private Object invoke(int code, Object... args) {
        // Reduce the member code to the index of the accessed member
        int index = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {
            // Reads come first in field-name order, then writes in the same order, five cases
            // apart.
            case 1:
                return ejno;
            case 2:
                return id;
            case 3:
                return EncodeUtil.seacureStringToString(password);
            case 4:
                return skipResult;
            case 5:
                return EncodeUtil.seacureStringToString(username);
            case 6:
                ejno = (String) args[0];
                return null;
            case 7:
                id = (String) args[0];
                return null;
            case 8:
                // The local variable shadows the field, so this.password is assigned a freshly
                // built SecureString.
                String password = (String) args[0];
                this.password = new SecureString(password);
                return null;
            case 9:
                // A null or non-Integer args[0] makes the unboxing cast throw.
                skipResult = (int) args[0];
                return null;
            case 10:
                String username = (String) args[0];
                this.username = new SecureString(username);
                return null;
            default:
                // The base class is given the reduced index, not the caller's original code.
                return super.dispatch(index, args);
        }
    }
}
