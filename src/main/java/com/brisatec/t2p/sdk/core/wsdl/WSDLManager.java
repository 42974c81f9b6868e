package com.brisatec.t2p.sdk.core.wsdl;

import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalDataBaseResponse;
import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepDataBaseResponse;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;

/**
 * The SDK's client of its payment server (MPS10 messages): sends a request and hands the server's answer, or the
 * failure, to the callback on the main thread.
 */
public interface WSDLManager {
    void sendByRx(WSDLMPS10Request request, OnWSDLCallback callback);

    interface OnWSDLCallback<T extends WSDLAdditionalDataBaseResponse, R extends WSDLRepDataBaseResponse> {
        void onComplete(WSDLRootResponse<T, R> response);

        void onFail(Throwable error);

        /** The answer's MAC does not match its content. */
        void onMACError();
    }
}
