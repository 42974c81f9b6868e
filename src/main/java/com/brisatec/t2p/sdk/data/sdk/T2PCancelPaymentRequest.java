/*
 * Builds a request to cancel a specific payment, identified by amount, card number and id, and
 * carries credentials and a skipResult flag. The constructor passes the CancelPayment method name
 * to the base request. Username and password are kept as SecureString values: every write creates
 * a new one, and every read converts back through EncodeUtil. All accessors route fixed codes
 * through the private invoke, which reduces them to indices. Cases 1 to 6 read and cases 7 to 12
 * write; anything else goes to the base class dispatch.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.SecureString;

import app.loader.RandomSource;

public class T2PCancelPaymentRequest extends T2PBaseReqeust {
    private SecureString username;
    private SecureString password;
    private int amount;
    private String cardno;
    private String id;

    private int skipResult; // 是否略過結果

    public T2PCancelPaymentRequest(String username, String password, int amount, String cardno, String id) {
        // The five-argument form sets skipResult to 0, so callers that omit it get the default.
        this(username, password, amount, cardno, id, 0);
    }

    public T2PCancelPaymentRequest(String username, String password, int amount, String cardno, String id, int skipResult) {
        super(T2PMethodEnum.CancelPayment.getMethod());
        this.username = new SecureString(username);
        this.password = new SecureString(password);
        this.amount = amount;
        this.cardno = cardno;
        this.id = id;
        this.skipResult = skipResult;
    }

    public String getUsername() {
        // Returns a String rebuilt from the SecureString on every call; nothing is cached between
        // calls.
        return (String) invoke(263345);
    }

    public void setUsername(String username) {
        invoke(192880, username);
    }

    public String getPassword() {
        return (String) invoke(63057);
    }

    public void setPassword(String password) {
        invoke(40809, password);
    }

    public int getAmount() {
        // The result is unboxed to int, so the reduced code must select the amount case.
        return (int) invoke(263340);
    }

    public void setAmount(int amount) {
        invoke(348653, amount);
    }

    public String getCardno() {
        return (String) invoke(137235);
    }

    public void setCardno(String cardno) {
        invoke(114987, cardno);
    }

    public String getId() {
        return (String) invoke(226252);
    }

    public void setId(String id) {
        invoke(293020, id);
    }

    public int getSkipResult() {
        return (int) invoke(48222);
    }

    public void setSkipResult(int skipResult) {
        invoke(318985, skipResult);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return invoke(code, args);
    }

    private Object invoke(int code, Object... args) {
        // Reduce the member code to the index of the accessed member
        int index = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {
            // Reads come first in field-name order, then writes in the same order, with each pair
            // six cases apart.
            case 1:
                return amount;
            case 2:
                return cardno;
            case 3:
                return id;
            case 4:
                return EncodeUtil.seacureStringToString(password);
            case 5:
                return skipResult;
            case 6:
                return EncodeUtil.seacureStringToString(username);
            case 7:
                // args[0] must be a non-null Integer, or the unboxing cast throws.
                amount = (int) args[0];
                return null;
            case 8:
                cardno = (String) args[0];
                return null;
            case 9:
                id = (String) args[0];
                return null;
            case 10:
                // The local variable shadows the field, so the assignment goes through
                // this.password. The old SecureString reference is replaced, not modified.
                String password = (String) args[0];
                this.password = new SecureString(password);
                return null;
            case 11:
                skipResult = (int) args[0];
                return null;
            case 12:
                String username = (String) args[0];
                this.username = new SecureString(username);
                return null;
            default:
                // The base class receives the reduced index rather than the caller's code.
                return super.dispatch(index, args);
        }
    }
}
