package com.brisatec.t2p.sdk.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.sdk.T2PReqeust;
import com.brisatec.t2p.sdk.data.sdk.T2PResponse;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalDataBaseResponse;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepDataBaseResponse;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.google.gson.Gson;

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
