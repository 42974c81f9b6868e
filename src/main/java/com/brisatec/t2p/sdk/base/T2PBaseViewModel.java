package com.brisatec.t2p.sdk.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.sdk.T2PReqeust;
import com.brisatec.t2p.sdk.data.sdk.T2PResponse;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0200000000Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLReqData0200000000Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalDataBaseResponse;
import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepDataBaseResponse;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The base of the SDK's view models: what the screens observe (a toast, the progress dialog, a message dialog, the
 * end of the screen) and the failure of the job. A failed job answers the caller through the SDK (onCallback) with
 * result 0 and the error's code, and closes the SDK's screen.
 */
public abstract class T2PBaseViewModel extends ViewModel {
    protected final Gson mGson;
    protected final CTBCTapToPhoneSDK mSDK;
    protected final T2PResourceProvider mResourceProvider;
    /** The job's request as the SDK's screen received it. */
    protected T2PReqeust mRequest;

    protected final MutableLiveData<String> mToast = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> mProgressBar = new MutableLiveData<>();
    protected final MutableLiveData<String> mMessage = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> mIsFinish = new MutableLiveData<>();

    public final LiveData<String> toast = mToast;
    public final LiveData<Boolean> progressBar = mProgressBar;
    public final LiveData<String> message = mMessage;
    public final LiveData<Boolean> isFinish = mIsFinish;

    protected T2PBaseViewModel(Gson gson, CTBCTapToPhoneSDK sdk, T2PResourceProvider resourceProvider) {
        this.mGson = gson;
        this.mSDK = sdk;
        this.mResourceProvider = resourceProvider;
    }

    public void onError(T2PError error) {
        onError(error, null);
    }

    public void onError(T2PError error, String message) {
        answerFailure(error.getCode(), message);
    }

    /** The server refused the job: its response code and error message go to the caller. */
    public void onError(WSDLRootResponse response) {
        WSDLRepDataBaseResponse repData = response != null ? response.getRepData() : null;
        WSDLAdditionalDataBaseResponse additionalData = response != null ? response.getAdditionalData() : null;
        answerFailure(repData != null ? repData.getResponseCode() : T2PError.T099.getCode(),
                additionalData != null ? additionalData.getErrorMsg() : null);
    }

    private void answerFailure(String code, String message) {
        mProgressBar.postValue(Boolean.FALSE);
        T2PResponse response = new T2PResponse();
        response.setResult(0);
        response.setCode(code);
        if (message != null) response.setMsg(message);
        if (mSDK != null) mSDK.onCallback(response);
        mIsFinish.postValue(Boolean.TRUE);
    }

    /**
     * A WSDL request of the SDK's pages: its header names the device (UUID), the logged-in user, the merchant and the
     * reader as the SDK stored them at registration and login.
     */
    protected static WSDLMPS10Request newRequest(PrefManager prefManager, T2PUserRepository userRepository) {
        String username = userRepository.getLoginData() != null ? userRepository.getLoginData().getUsername() : null;
        WSDLMPS10Request request = new WSDLMPS10Request<>(prefManager.getString(T2PConstant.PREF_UUID), username,
                prefManager.getString(T2PConstant.PREF_MID));
        request.getHeader().setReaderId(prefManager.getString(T2PConstant.PREF_READER_ID));
        return request;
    }

    /**
     * A payment request (0200): the job's method, amount and memo, the place, the local date and time; the caller adds
     * what the card or the QR code gives (EMV data, entry mode, card token).
     */
    protected static WSDLMPS10Request newPaymentRequest(PrefManager prefManager, T2PUserRepository userRepository,
                                                        T2PMethodEnum method, T2PBasePaymentRequest payment,
                                                        String latitude, String longitude) {
        WSDLMPS10Request request = newRequest(prefManager, userRepository);
        WSDLAdditionalData0200000000Request additionalData = new WSDLAdditionalData0200000000Request(method);
        additionalData.setSID(sessionId(userRepository));
        additionalData.setLatitude(latitude);
        additionalData.setLongitude(longitude);
        if (payment != null) additionalData.setTxRemark(payment.getMemo());
        request.setAdditionalData(additionalData);
        WSDLReqData0200000000Request reqData = new WSDLReqData0200000000Request();
        Date now = new Date();
        reqData.setLocalTransDate(new SimpleDateFormat("yyyyMMdd", Locale.TAIWAN).format(now));
        reqData.setLocalTransTime(new SimpleDateFormat("HHmmss", Locale.TAIWAN).format(now));
        reqData.setTransAmount(String.valueOf(payment != null ? payment.getAmount() : 0));
        request.setReqData(reqData);
        return request;
    }

    /** The session id the server gave at login (answer 1003), or null before login. */
    protected static String sessionId(T2PUserRepository userRepository) {
        WSDLRootResponse login = userRepository.getWSDL1003Response();
        return login != null && login.getAdditionalData() != null
                ? ((WSDLAdditionalData1003Response) login.getAdditionalData()).getSID() : null;
    }

    /** The end of the subclasses' call routing: a slot no subclass holds does nothing. */
    public Object dispatch(int slot, Object... args) {
        return null;
    }

    /**
     * A server callback bound to its view model: a MAC mismatch fails the job (T001, a damaged packet).
     */
    public abstract class OnWSDLCallbackAdapter<T extends WSDLAdditionalDataBaseResponse, R extends WSDLRepDataBaseResponse>
            implements WSDLManager.OnWSDLCallback<T, R> {

        @Override
        public void onMACError() {
            onError(T2PError.T001);
        }

        /** The end of the callbacks' call routing: a slot no callback holds does nothing. */
        public Object dispatch(int slot, Object... args) {
            return null;
        }
    }
}
