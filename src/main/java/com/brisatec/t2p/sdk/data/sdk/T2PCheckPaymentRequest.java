package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.SecureString;

/**
 * Fixed to the CheckPayment method; the credentials are held as SecureString.
 */
public class T2PCheckPaymentRequest extends T2PBaseReqeust {
    private SecureString username;
    private SecureString password;
    private String date;
    private String cardNo;
    private String walletId;

    public T2PCheckPaymentRequest(String username, String password) {
        super(T2PMethodEnum.CheckPayment.getMethod());
        this.username = new SecureString(username);
        this.password = new SecureString(password);
    }

    public String getUsername() {
        return EncodeUtil.seacureStringToString(username);
    }

    public void setUsername(String username) {
        this.username = new SecureString(username);
    }

    public String getPassword() {
        return EncodeUtil.seacureStringToString(password);
    }

    public void setPassword(String password) {
        this.password = new SecureString(password);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
