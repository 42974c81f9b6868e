/*
 * Bridges an RxJava ObservableOnSubscribe to a static WSDLManagerImpl method. The constructor
 * captures a manager, a request, a string and an SSL socket factory, and subscribe hands them to
 * that method through dispatch, together with the emitter. dispatch makes the call only when the
 * call code's remainder by the runtime key is 3528; for any other remainder it returns null and
 * leaves the emitter untouched.
 */
package com.brisatec.t2p.sdk.core.wsdl;

import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.net.ssl.SSLSocketFactory;

import app.loader.RandomSource;

public final class WSDLManagerImpl$$ExternalSyntheticLambda0 implements ObservableOnSubscribe {
    public final WSDLManagerImpl f$0;
    public final WSDLMPS10Request f$1;
    public final String f$2;
    public final SSLSocketFactory f$3;

    public WSDLManagerImpl$$ExternalSyntheticLambda0(WSDLManagerImpl manager, WSDLMPS10Request request, String str, SSLSocketFactory socketFactory) {
        this.f$0 = manager;
        this.f$1 = request;
        this.f$2 = str;
        this.f$3 = socketFactory;
    }

    // The entry is chosen by the call code modulo the runtime key; other codes do nothing.
    private Object dispatch(int code, Object... args) {
        if (code % (RandomSource.nextInt() ^ 0x7c4c1f39) != 3528) {
            return null;
        }
        ObservableEmitter observableEmitter = (ObservableEmitter) args[0];
        WSDLManagerImpl.$r8$lambda$eDVZ3_KP2XdETtzeN9woV9lt3M4(this.f$0, this.f$1, this.f$2, this.f$3, observableEmitter);
        return null;
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        // This code is positive, so Java's remainder cannot be negative, and whether the emitter
        // is served depends only on the runtime key giving a remainder of 3528.
        dispatch(333629, observableEmitter);
    }
}
