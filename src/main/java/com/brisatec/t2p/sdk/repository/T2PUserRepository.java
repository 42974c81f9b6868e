package com.brisatec.t2p.sdk.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PLoginRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PRegisterRequest;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;

/**
 * The SDK session's user: the job asked for, the login and registration data, the server's merchant
 * settings (1003) and whether the session has timed out.
 */
public class T2PUserRepository {
    private T2PMethodEnum methodEnum;
    private T2PLoginRequest loginData;
    private T2PRegisterRequest registerData;
    private WSDLRootResponse WSDL1003Response;

    public T2PMethodEnum getMethodEnum() {
        return methodEnum;
    }

    public void setMethodEnum(T2PMethodEnum methodEnum) {
        this.methodEnum = methodEnum;
    }

    public T2PLoginRequest getLoginData() {
        return loginData;
    }

    public void setLoginData(T2PLoginRequest loginData) {
        this.loginData = loginData;
    }

    public T2PRegisterRequest getRegisterData() {
        return registerData;
    }

    public void setRegisterData(T2PRegisterRequest registerData) {
        this.registerData = registerData;
    }

    public WSDLRootResponse getWSDL1003Response() {
        return WSDL1003Response;
    }

    public void setWSDL1003Response(WSDLRootResponse WSDL1003Response) {
        this.WSDL1003Response = WSDL1003Response;
    }

    private final MutableLiveData<Boolean> timeoutLiveData = new MutableLiveData<>(Boolean.FALSE);

    /** True once the session has timed out. */
    public LiveData<Boolean> getTimeoutLiveData() {
        return timeoutLiveData;
    }

    /** A screen of the session opened: the session is live again. */
    public void updateTimeoutLimit() {
        timeoutLiveData.postValue(Boolean.FALSE);
    }

    /** Ends the session: its login and the server's merchant settings are dropped. */
    public void logout() {
        loginData = null;
        WSDL1003Response = null;
        timeoutLiveData.postValue(Boolean.TRUE);
    }
}
