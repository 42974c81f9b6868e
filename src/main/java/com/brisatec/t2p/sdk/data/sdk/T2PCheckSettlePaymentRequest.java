package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.SecureString;

/**
 * Fixed to the CheckSettlePayment method; the credentials are held as SecureString.
 */
public class T2PCheckSettlePaymentRequest extends T2PBaseReqeust {
    private SecureString username;
    private SecureString password;
    private String date;
    private int type;
    private String id;

    public T2PCheckSettlePaymentRequest(String username, String password) {
        super(T2PMethodEnum.CheckSettlePayment.getMethod());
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
