package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.SecureString;

/**
 * Fixed to the CheckLastPayment method; the credentials are held as SecureString.
 */
public class T2PCheckLastPaymentRequest extends T2PBaseReqeust {
    private SecureString username;
    private SecureString password;

    public T2PCheckLastPaymentRequest(String username, String password) {
        super(T2PMethodEnum.CheckLastPayment.getMethod());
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
}
