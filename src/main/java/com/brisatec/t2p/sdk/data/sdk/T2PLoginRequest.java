package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.SecureString;

/**
 * Login request: the trading account's credentials, held as SecureString, and the caller's id.
 */
public class T2PLoginRequest extends T2PBaseReqeust {
    private SecureString username;
    private SecureString password;
    private String id;

    public T2PLoginRequest(String username, String password, String id) {
        super(T2PMethodEnum.Login.getMethod());
        this.username = new SecureString(username);
        this.password = new SecureString(password);
        this.id = id;
    }

    public String getUsername() {
        return EncodeUtil.seacureStringToString(username);
    }

    public String getPassword() {
        return EncodeUtil.seacureStringToString(password);
    }

    public String getId() {
        return id;
    }
}
