/*
 * Acts as the RxJava success Consumer for a WSDL call. It captures a manager, an SSL socket
 * factory, a string, a request and a callback, and accept forwards them with the received value to
 * a static WSDLManagerImpl method through dispatch. Only a remainder of 100 against the runtime
 * key reaches that method; any other remainder does nothing.
 */
package com.brisatec.t2p.sdk.core.wsdl;

import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;

import io.reactivex.functions.Consumer;

import javax.net.ssl.SSLSocketFactory;

import app.loader.RandomSource;

public final class WSDLManagerImpl$$ExternalSyntheticLambda1 implements Consumer {
    public final WSDLManagerImpl f$0;
    public final SSLSocketFactory f$1;
    public final String f$2;
    public final WSDLMPS10Request f$3;
    public final WSDLManager.OnWSDLCallback f$4;

    public WSDLManagerImpl$$ExternalSyntheticLambda1(WSDLManagerImpl manager, SSLSocketFactory socketFactory, String str, WSDLMPS10Request request, WSDLManager.OnWSDLCallback callback) {
        this.f$0 = manager;
        this.f$1 = socketFactory;
        this.f$2 = str;
        this.f$3 = request;
        this.f$4 = callback;
    }

    // The entry is chosen by the call code modulo the runtime key; other codes do nothing.
    private Object dispatch(int code, Object... args) {
        if (code % (RandomSource.nextInt() ^ 0x7c4c1f39) != 100) {
            return null;
        }
        Object obj = args[0];
        // The received value is cast to String, so an item that is not a String throws
        // ClassCastException before the manager method runs.
        WSDLManagerImpl.$r8$lambda$UC3h_k2QS3A_88b6qaY4juzOMAY(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, (String) obj);
        return null;
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    @Override
    public final void accept(Object obj) {
        dispatch(204095, obj);
    }
}
