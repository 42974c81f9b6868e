/*
 * Declares the SDK's public surface: a static accessor plus one asynchronous operation per request
 * type. Each operation takes a Context, a request and an OnCTBCSDKCallback whose type argument is
 * the matching response class. Every operation returns void, so results come back only through
 * onResult. launch offers the same shape generically, tying request and response only by their
 * base types T2PBaseReqeust and T2PBaseResponse.
 */
package com.brisatec.t2p.sdk.core.sdk;

import android.content.Context;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;
import com.brisatec.t2p.sdk.base.T2PBaseResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelLastPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelLastPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelWithEJRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelWithEJResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckLastPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckLastPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckSettlePaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckSettlePaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PIPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PIPaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PInitRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PInitResponse;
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
import com.brisatec.t2p.sdk.data.sdk.T2PSendLogRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PSendLogResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PSettlePaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PSettlePaymentResponse;
import com.brisatec.t2p.sdk.data.sdk.T2PUPaymentRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PUPaymentResponse;
import com.brisatec.t2p.sdk.di.component.T2PApplicationComponent;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;

public interface CTBCTapToPhoneSDK {

    /**
     * Delegates to CTBCTapToPhoneSDKImpl.getInstance() and returns whatever instance that method
     * supplies; this interface holds no state itself.
     */
    static CTBCTapToPhoneSDK getInstance() {
        return CTBCTapToPhoneSDKImpl.getInstance();
    }

    <T extends T2PBaseReqeust, R extends T2PBaseResponse> void launch(Context context, T request, OnCTBCSDKCallback<R> callback);

    /**
     * Paired types fix the callback's argument at compile time: a T2PSendLogRequest call can only
     * report a T2PSendLogResponse.
     */
    void sendLog(Context context, T2PSendLogRequest request, OnCTBCSDKCallback<T2PSendLogResponse> callback);

    void checkLastPayment(Context context, T2PCheckLastPaymentRequest req, OnCTBCSDKCallback<T2PCheckLastPaymentResponse> callback);

    void checkPayment(Context context, T2PCheckPaymentRequest req, OnCTBCSDKCallback<T2PCheckPaymentResponse> callback);

    /**
     * The three cancel operations share one signature shape and differ here only in their request
     * and response types.
     */
    void cancelPayment(Context context, T2PCancelPaymentRequest req, OnCTBCSDKCallback<T2PCancelPaymentResponse> callback);

    void cancelLastPayment(Context context, T2PCancelLastPaymentRequest req, OnCTBCSDKCallback<T2PCancelLastPaymentResponse> callback);

    void cancelWithEJ(Context context, T2PCancelWithEJRequest req, OnCTBCSDKCallback<T2PCancelWithEJResponse> callback);

    /**
     * ipayment, upayment and rpayment follow the same pattern, each with its own request and
     * response pair.
     */
    void ipayment(Context context, T2PIPaymentRequest req, OnCTBCSDKCallback<T2PIPaymentResponse> callback);

    void upayment(Context context, T2PUPaymentRequest req, OnCTBCSDKCallback<T2PUPaymentResponse> callback);

    void rpayment(Context context, T2PRPaymentRequest req, OnCTBCSDKCallback<T2PRPaymentResponse> callback);

    void checkSettlePayment(Context context, T2PCheckSettlePaymentRequest req, OnCTBCSDKCallback<T2PCheckSettlePaymentResponse> callback);

    void settlePayment(Context context, T2PSettlePaymentRequest req, OnCTBCSDKCallback<T2PSettlePaymentResponse> callback);

    void refundPayment(Context context, T2PRefundPaymentRequest req, OnCTBCSDKCallback<T2PRefundPaymentResponse> callback);

    void queryRefundPayment(Context context, T2PQueryRefundPaymentRequest req, OnCTBCSDKCallback<T2PQueryRefundPaymentResponse> callback);

    void payment(Context context, T2PPaymentRequest req, OnCTBCSDKCallback<T2PPaymentResponse> callback);

    void qrpayment(Context context, T2PQRPaymentRequest req, OnCTBCSDKCallback<T2PQRPaymentResponse> callback);

    /**
     * The T2PInitRequest and the callback passed here are the kinds of values that
     * CTBCTapToPhoneSDKImpl$2$1$$ExternalSyntheticLambda0 in this package captures and hands to
     * SdkInitCallback.lambdaInit.
     */
    void initSDK(Context context, T2PInitRequest req, OnCTBCSDKCallback<T2PInitResponse> callback);

    /**
     * The only operation here without a request object; just the Context and callback are passed.
     */
    void regState(Context context, OnCTBCSDKCallback<T2PRegStateResponse> callback);

    void register(Context context, T2PRegisterRequest req, OnCTBCSDKCallback<T2PRegisterResponse> callback);

    /**
     * Hands out a T2PApplicationComponent; its source is the implementing class.
     */
    T2PApplicationComponent getApplicationComponent();

    <T extends T2PBaseResponse> void onCallback(T response);

    /**
     * Single-method callback, usable as a lambda target; the bound on T means onResult always
     * receives a T2PBaseResponse subtype.
     */
    interface OnCTBCSDKCallback<T extends T2PBaseResponse> {
        /**
         * Carries the outcome because every operation returns void.
         */
        void onResult(T response);
    }

}
