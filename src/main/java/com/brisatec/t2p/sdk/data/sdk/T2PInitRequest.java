package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;

/**
 * Init request: the merchant's API key, project number, access key and secret key (T2PMainViewModel refuses an
 * init with any of them empty, T013), and the orientation the SDK's screens take (1 portrait, the default).
 */
public class T2PInitRequest extends T2PBaseReqeust {
    private String apiKey;
    private String projNum;
    private String accessKey;
    private String secretKey;
    private int portrait = 1;

    public T2PInitRequest(String apiKey, String projNum, String accessKey, String secretKey) {
        super(T2PMethodEnum.Init.getMethod());
        this.apiKey = apiKey;
        this.projNum = projNum;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    public String getAPIKey() {
        return apiKey;
    }

    public String getProjNum() {
        return projNum;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public int getPortrait() {
        return portrait;
    }

    public void setPortrait(int portrait) {
        this.portrait = portrait;
    }
}
