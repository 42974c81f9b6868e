/*
 * Builds a request to cancel a refund payment from credentials, an id, a card number, an amount
 * and a skipResult flag, and passes the CancelRefundPayment method name to the base request.
 * Username and password are stored as SecureString values: each setter creates a new one and each
 * getter converts back through EncodeUtil. Every accessor calls the private invoke with a fixed
 * code, which invoke reduces to a case index. Cases 1 to 6 read, cases 7 to 12 write, and any
 * other index goes to the base class dispatch.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.SecureString;

import app.loader.RandomSource;

public class T2PCancelRefundPaymentRequest extends T2PBaseReqeust {
    private SecureString username;
    private SecureString password;
    private String id;
    private String cardNo;
    private int amount;

    private int skipResult; // 是否略過結果

    public T2PCancelRefundPaymentRequest(String username, String password, String id, String cardNo, int amount) {
        // The five-argument form sets skipResult to 0.
        this(username, password, id, cardNo, amount, 0);
    }

    public T2PCancelRefundPaymentRequest(String username, String password, String id, String cardNo, int amount, int skipResult) {
        super(T2PMethodEnum.CancelRefundPayment.getMethod());
        this.username = new SecureString(username);
        this.password = new SecureString(password);
        this.id = id;
        this.cardNo = cardNo;
        this.amount = amount;
        this.skipResult = skipResult;
    }

    public String getUsername() {
        // Each call rebuilds a String from the stored SecureString through EncodeUtil.
        return (String) invoke(163202);
    }

    public void setUsername(String username) {
        invoke(96446, username);
    }

    public String getPassword() {
        return (String) invoke(174327);
    }

    public void setPassword(String password) {
        invoke(63063, password);
    }

    public String getId() {
        return (String) invoke(285596);
    }

    public void setId(String id) {
        invoke(122406, id);
    }

    public String getCardNo() {
        return (String) invoke(248505);
    }

    public void setCardNo(String cardNo) {
        invoke(304146, cardNo);
    }

    public int getAmount() {
        // The result is unboxed, so the code must reach the amount case. A null would throw
        // NullPointerException.
        return (int) invoke(152070);
    }

    public void setAmount(int amount) {
        invoke(14843, amount);
    }


    public int getSkipResult() {
        return (int) invoke(259635);
    }

    public void setSkipResult(int skipResult) {
        invoke(40810, skipResult);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return invoke(code, args);
    }

    private Object invoke(int code, Object... args) {
        // Reduce the member code to the index of the accessed member
        int index = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (index) {
            // Read cases and write cases follow the same field order, so each write case is six
            // above its read case.
            case 1:
                return amount;
            case 2:
                return cardNo;
            case 3:
                return id;
            case 4:
                return EncodeUtil.seacureStringToString(password);
            case 5:
                return skipResult;
            case 6:
                return EncodeUtil.seacureStringToString(username);
            case 7:
                // Unboxing via the int cast throws if args[0] is null or not an Integer.
                amount = (int) args[0];
                return null;
            case 8:
                cardNo = (String) args[0];
                return null;
            case 9:
                id = (String) args[0];
                return null;
            case 10:
                // The local variable shadows the field, hence the explicit this.password. The
                // assignment swaps in a new SecureString.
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
                // Forwards the reduced index, not the caller's code, to the base class.
                return super.dispatch(index, args);
        }
    }
}
