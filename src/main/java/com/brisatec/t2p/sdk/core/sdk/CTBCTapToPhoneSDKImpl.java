package com.brisatec.t2p.sdk.core.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;
import com.brisatec.t2p.sdk.base.T2PBaseResponse;
import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelLastPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelLastPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelRefundPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelWithEJRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelWithEJResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckLastPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckLastPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckSettlePaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckSettlePaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.sdk.T2PIPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PIPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PInitRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PInitResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PLoginResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PQRPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PQRPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PQueryRefundPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PQueryRefundPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PRPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PRPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PRefundPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PRefundPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PRegStateResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PRegisterRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PRegisterResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PReqeust;
import com.brisatec.t2p.sdk.data.sdk.T2PSendLogRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PSendLogResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PSettlePaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PSettlePaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PUPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PUPaymentResponse;
import com.brisatec.t2p.sdk.di.component.DaggerT2PApplicationComponent;
import com.brisatec.t2p.sdk.di.component.T2PApplicationComponent;
import com.brisatec.t2p.sdk.di.module.T2PApplicationModule;
import com.brisatec.t2p.sdk.util.CTBCLog;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * The SDK's entry point. Every job (init, registration state, register, the payments, cancels, refunds, checks and
 * settlement) is handed to the SDK's own screen, T2PMainActivity, as the job's ordinal and its request, encrypted by
 * the SDK's key store; the screen's view model answers through onCallback, which hands the response to the caller's
 * callback on the main thread. The SDK's object graph (T2PApplicationComponent) is built on first use; when it cannot
 * be built, the job is answered at once with a failed response (T000).
 */
public class CTBCTapToPhoneSDKImpl implements CTBCTapToPhoneSDK, CTBCTapToPhoneDataStore {
    /** The EJNO of the last approved payment (ConfirmPaymentCallback keeps it here). */
    private String ejno;

    @Override
    public String getEJNO() {
        return ejno;
    }

    @Override
    public void setEJNO(String ejno) {
        this.ejno = ejno;
    }

    /**
     * The SDK's screen, started by name: its pages need view models and layouts that are not all in this build
     * (see the README), so this entry point does not depend on the screen's class being there.
     */
    public static final String MAIN_ACTIVITY = "com.brisatec.t2p.sdk.ui.T2PMainActivity";
    /** T2PMainActivity's extras: the job's ordinal and its encrypted request in hex. */
    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_REQUEST = "request";

    private static CTBCTapToPhoneSDKImpl instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private T2PApplicationComponent applicationComponent;
    private OnCTBCSDKCallback pendingCallback;
    private T2PMethodEnum pendingMethod;

    private CTBCTapToPhoneSDKImpl() {
    }

    public static synchronized CTBCTapToPhoneSDK getInstance() {
        if (instance == null) {
            instance = new CTBCTapToPhoneSDKImpl();
        }
        return instance;
    }

    @Override
    public T2PApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    /**
     * Builds the SDK's object graph once. The generated builder is reached through the SDK's hidden routing key:
     * without it the builder is null and so is the graph.
     */
    private T2PApplicationComponent buildApplicationComponent(Context context) {
        if (applicationComponent == null) {
            DaggerT2PApplicationComponent.Builder builder = DaggerT2PApplicationComponent.builder();
            if (builder != null) {
                builder = builder.t2PApplicationModule(new T2PApplicationModule(context.getApplicationContext()));
            }
            if (builder != null) {
                applicationComponent = builder.build();
            }
        }
        return applicationComponent;
    }

    @Override
    public <T extends T2PBaseReqeust, R extends T2PBaseResponse> void launch(Context context, T request, OnCTBCSDKCallback<R> callback) {
        CTBCLog.getInstance().init(context);
        T2PMethodEnum method = methodOf(request);
        T2PBaseResponse failed = responseFor(method);
        if (request == null || method == null) {
            answer(callback, failed, T2PError.T099);
            return;
        }
        T2PApplicationComponent component = buildApplicationComponent(context);
        T2PKeystore keystore = component != null ? component.providerT2PKeystore() : null;
        Gson gson = component != null ? component.providerGson() : null;
        if (keystore == null || gson == null) {
            CTBCLog.getInstance().printThirdSDKError(method.getMethod(), T2PError.T000.getCode());
            answer(callback, failed, T2PError.T000);
            return;
        }
        byte[] encrypted = keystore.ept(gson.toJson(request).getBytes(StandardCharsets.UTF_8));
        if (encrypted == null) {
            answer(callback, failed, T2PError.T000);
            return;
        }
        pendingCallback = callback;
        pendingMethod = method;
        Intent intent = new Intent().setClassName(context, MAIN_ACTIVITY)
                .putExtra(EXTRA_METHOD, method.ordinal())
                .putExtra(EXTRA_REQUEST, EncodeUtil.toHex(encrypted));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            pendingCallback = null;
            answer(callback, failed, T2PError.T099);
        }
    }

    /** The job a request names by its method. */
    private static T2PMethodEnum methodOf(T2PBaseReqeust request) {
        if (request == null) return null;
        for (T2PMethodEnum method : T2PMethodEnum.values()) {
            if (method.getMethod().equals(request.getMethod())) return method;
        }
        return null;
    }

    /** An empty response of the job's own type, to answer the job with. */
    private static T2PBaseResponse responseFor(T2PMethodEnum method) {
        if (method == null) return new T2PInitResponse();
        switch (method) {
            case Init: return new T2PInitResponse();
            case Login: return new T2PLoginResponse();
            case Register: return new T2PRegisterResponse();
            case RegState: return new T2PRegStateResponse();
            case Payment: return new T2PPaymentResponse();
            case IPayment: return new T2PIPaymentResponse();
            case RPayment: return new T2PRPaymentResponse();
            case UPayment: return new T2PUPaymentResponse();
            case QRPayment: return new T2PQRPaymentResponse();
            case CancelPayment: return new T2PCancelPaymentResponse();
            case CancelLastPayment: return new T2PCancelLastPaymentResponse();
            case CancelWithEJ: return new T2PCancelWithEJResponse();
            case RefundPayment: return new T2PRefundPaymentResponse();
            case QueryRefundPayment: return new T2PQueryRefundPaymentResponse();
            case CancelRefundPayment: return new T2PCancelRefundPaymentResponse();
            case CheckPayment: return new T2PCheckPaymentResponse();
            case CheckLastPayment: return new T2PCheckLastPaymentResponse();
            case CheckSettlePayment: return new T2PCheckSettlePaymentResponse();
            case SettlePayment: return new T2PSettlePaymentResponse();
            default: return new T2PPaymentResponse();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void answer(OnCTBCSDKCallback callback, T2PBaseResponse response, T2PError error) {
        response.setResult(0);
        response.setCode(error.getCode());
        if (callback != null) {
            mainHandler.post(() -> callback.onResult(response));
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends T2PBaseResponse> void onCallback(T response) {
        OnCTBCSDKCallback callback = pendingCallback;
        T2PBaseResponse expected = responseFor(pendingMethod);
        pendingCallback = null;
        if (callback == null || response == null) return;
        // a failure answered by the screen's base (T2PResponse) reaches the caller as its job's own response type
        T2PBaseResponse answer = response;
        if (!expected.getClass().isInstance(response)) {
            expected.setResult(response.getResult());
            expected.setCode(response.getCode());
            expected.setMsg(response.getMsg());
            expected.setTDate(response.getTDate());
            answer = expected;
        }
        T2PBaseResponse delivered = answer;
        mainHandler.post(() -> callback.onResult(delivered));
    }

    /** A failed init reported by the SDK's login session (SdkInitCallback): the caller gets a failed init response. */
    public static void handleLoginFailure(CTBCTapToPhoneSDKImpl owner, Context context, T2PError error, String message) {
        CTBCLog.getInstance().printThirdSDKError(T2PMethodEnum.Init.getMethod(), error.getCode());
        T2PBaseResponse response = new T2PInitResponse();
        if (message != null) response.setMsg(message);
        owner.answer(owner.pendingCallback, response, error);
        owner.pendingCallback = null;
    }

    /** The compiled body of CTBCTapToPhoneSDKImpl$$ExternalSyntheticLambda0. */
    public static void $r8$lambda$awWaJeOGBelPXiSLuw7yVS5D2jk(CTBCTapToPhoneSDKImpl owner, Context context, T2PError error, String message) {
        handleLoginFailure(owner, context, error, message);
    }

    /** The compiled body of CTBCTapToPhoneSDKImpl$$ExternalSyntheticLambda1: one line to the SDK's log. */
    public static void $r8$lambda$c2fQEkRfE9zX6nn6TuBij0o_Lac(CTBCTapToPhoneSDKImpl owner, String line) {
        CTBCLog.getInstance().printAction(line);
    }

    @Override
    public void sendLog(Context context, T2PSendLogRequest request, OnCTBCSDKCallback<T2PSendLogResponse> callback) {
        CTBCLog.getInstance().init(context);
        CTBCLog.getInstance().sendLog(context, request, callback);
    }

    @Override
    public void checkLastPayment(Context context, T2PCheckLastPaymentRequest req, OnCTBCSDKCallback<T2PCheckLastPaymentResponse> callback) {
        launch(context, req, callback);
    }

    @Override
    public void checkPayment(Context context, T2PCheckPaymentRequest req, OnCTBCSDKCallback<T2PCheckPaymentResponse> callback) {
        launch(context, req, callback);
    }

    @Override
    public void cancelPayment(Context context, T2PCancelPaymentRequest req, OnCTBCSDKCallback<T2PCancelPaymentResponse> callback) {
        launch(context, req, callback);
    }

    @Override
    public void cancelLastPayment(Context context, T2PCancelLastPaymentRequest req, OnCTBCSDKCallback<T2PCancelLastPaymentResponse> callback) {
        launch(context, req, callback);
    }

    @Override
    public void cancelWithEJ(Context context, T2PCancelWithEJRequest req, OnCTBCSDKCallback<T2PCancelWithEJResponse> callback) {
        launch(context, req, callback);
    }

    @Override
    public void ipayment(Context context, T2PIPaymentRequest req, OnCTBCSDKCallback<T2PIPaymentResponse> callback) {
        launch(context, req, callback);
    }

    @Override
    public void upayment(Context context, T2PUPaymentRequest req, OnCTBCSDKCallback<T2PUPaymentResponse> callback) {
        launch(context, req, callback);
    }

    @Override
    public void rpayment(Context context, T2PRPaymentRequest req, OnCTBCSDKCallback<T2PRPaymentResponse> callback) {
        launch(context, req, callback);
    }

    @Override
    public void checkSettlePayment(Context context, T2PCheckSettlePaymentRequest req, OnCTBCSDKCallback<T2PCheckSettlePaymentResponse> callback) {
        launch(context, req, callback);
    }

    @Override
    public void settlePayment(Context context, T2PSettlePaymentRequest req, OnCTBCSDKCallback<T2PSettlePaymentResponse> callback) {
        launch(context, req, callback);
    }

    @Override
    public void refundPayment(Context context, T2PRefundPaymentRequest req, OnCTBCSDKCallback<T2PRefundPaymentResponse> callback) {
        launch(context, req, callback);
    }

    @Override
    public void queryRefundPayment(Context context, T2PQueryRefundPaymentRequest req, OnCTBCSDKCallback<T2PQueryRefundPaymentResponse> callback) {
        launch(context, req, callback);
    }

    @Override
    public void payment(Context context, T2PPaymentRequest req, OnCTBCSDKCallback<T2PPaymentResponse> callback) {
        launch(context, req, callback);
    }

    @Override
    public void qrpayment(Context context, T2PQRPaymentRequest req, OnCTBCSDKCallback<T2PQRPaymentResponse> callback) {
        launch(context, req, callback);
    }

    @Override
    public void initSDK(Context context, T2PInitRequest req, OnCTBCSDKCallback<T2PInitResponse> callback) {
        launch(context, req, callback);
    }

    @Override
    public void regState(Context context, OnCTBCSDKCallback<T2PRegStateResponse> callback) {
        T2PReqeust request = new T2PReqeust();
        request.setMethod(T2PMethodEnum.RegState.getMethod());
        launch(context, request, callback);
    }

    @Override
    public void register(Context context, T2PRegisterRequest req, OnCTBCSDKCallback<T2PRegisterResponse> callback) {
        launch(context, req, callback);
    }
}
