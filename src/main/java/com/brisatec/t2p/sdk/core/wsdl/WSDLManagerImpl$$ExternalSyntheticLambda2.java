/*
 * Acts as the RxJava error Consumer for a WSDL call, capturing an SSL socket factory, a request, a
 * string and a callback but no manager instance. accept passes the received Throwable with those
 * values to a static WSDLManagerImpl method, but only when the code's remainder against the
 * runtime key is 100.
 */
package com.brisatec.t2p.sdk.core.wsdl;

import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;

import io.reactivex.functions.Consumer;

import javax.net.ssl.SSLSocketFactory;

import app.loader.RandomSource;

public final class WSDLManagerImpl$$ExternalSyntheticLambda2 implements Consumer {
    public final SSLSocketFactory f$0;
    public final WSDLMPS10Request f$1;
    public final String f$2;
    public final WSDLManager.OnWSDLCallback f$3;

    public WSDLManagerImpl$$ExternalSyntheticLambda2(SSLSocketFactory socketFactory, WSDLMPS10Request request, String str, WSDLManager.OnWSDLCallback callback) {
        this.f$0 = socketFactory;
        this.f$1 = request;
        this.f$2 = str;
        this.f$3 = callback;
    }

    // The entry is chosen by the call code modulo the runtime key; other codes do nothing.
    private Object dispatch(int code, Object... args) {
        if (code % (RandomSource.nextInt() ^ 0x7c4c1f39) != 100) {
            return null;
        }
        Object obj = args[0];
        // The argument is read from args[0], so an invoke call with a matching code but no
        // arguments throws ArrayIndexOutOfBoundsException.
        WSDLManagerImpl.$r8$lambda$_otd0hEadI068fcDIZ1DCEQs59Y(this.f$0, this.f$1, this.f$2, this.f$3, (Throwable) obj);
        return null;
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    @Override
    public final void accept(Object obj) {
        dispatch(348746, obj);
    }
}
