package com.brisatec.t2p.sdk.core.wsdl;

import android.content.Context;

import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.core.exception.T2PTxMacExcation;
import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.util.CTBCDebugLog;
import com.brisatec.t2p.sdk.util.CTBCLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import javax.net.ssl.SSLSocketFactory;

import app.loader.MacVerifier;
import fr.arnaudguyon.xmltojsonlib.XmlToJson;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends an MPS10 request to the SDK's payment server on an I/O thread and answers on the main thread: the server's
 * XML answer has its MAC checked (MacVerifier), is turned into the request's WSDLRootResponse and handed to
 * onComplete; a MAC mismatch goes to onMACError, any other failure to onFail. The server's address belongs to the
 * SDK's hidden configuration and is not supplied here, so no request leaves the device: each one fails with an
 * IOException.
 */
public class WSDLManagerImpl implements WSDLManager {
    private final T2PKeystore keystore;
    private final Gson gson;
    private final Context context;

    public WSDLManagerImpl(T2PKeystore keystore, Gson gson, Context context) {
        this.keystore = keystore;
        this.gson = gson;
        this.context = context;
    }

    /** The key store whose keys sign the server's answers (MacVerifier). */
    public static T2PKeystore getMacKey(WSDLManagerImpl manager) {
        return manager.keystore;
    }

    @Override
    public void sendByRx(WSDLMPS10Request request, OnWSDLCallback callback) {
        String tag = request.getAdditionalData() != null ? request.getAdditionalData().getClass().getSimpleName() : "MPS10";
        SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        Observable.create(new WSDLManagerImpl$$ExternalSyntheticLambda0(this, request, tag, factory))
                .doOnNext(new MacVerifier(this, tag))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WSDLManagerImpl$$ExternalSyntheticLambda1(this, factory, tag, request, callback),
                        new WSDLManagerImpl$$ExternalSyntheticLambda2(factory, request, tag, callback));
    }

    /** Sends the request and emits the server's XML answer. */
    public static void $r8$lambda$eDVZ3_KP2XdETtzeN9woV9lt3M4(WSDLManagerImpl manager, WSDLMPS10Request request, String tag,
                                                            SSLSocketFactory factory, ObservableEmitter emitter) {
        CTBCLog.getInstance().printThirdSDK(tag, "send");
        emitter.onError(new IOException("the payment server's address is not supplied"));
    }

    /** The server's XML answer as the request's WSDLRootResponse. */
    public static void $r8$lambda$UC3h_k2QS3A_88b6qaY4juzOMAY(WSDLManagerImpl manager, SSLSocketFactory factory, String tag,
                                                            WSDLMPS10Request request, OnWSDLCallback callback, String xml) {
        String json = new XmlToJson.Builder(xml).build().toString();
        WSDLRootResponse response = manager.gson.fromJson(json, responseType(request));
        callback.onComplete(response);
    }

    /** A failed exchange: a MAC mismatch, or anything else. */
    public static void $r8$lambda$_otd0hEadI068fcDIZ1DCEQs59Y(SSLSocketFactory factory, WSDLMPS10Request request, String tag,
                                                             OnWSDLCallback callback, Throwable error) {
        CTBCDebugLog.printLine(tag, "fail", String.valueOf(error));
        if (error instanceof T2PTxMacExcation) {
            callback.onMACError();
        } else {
            callback.onFail(error);
        }
    }

    /**
     * The answer's type, named after the request's: WSDLAdditionalDataXRequest is answered by
     * WSDLRootResponse&lt;WSDLAdditionalDataYResponse, WSDLRepDataYResponse&gt;, where an ISO 8583 request type (0200,
     * 0400, 0500) is answered by its response type (0210, 0410, 0510) and a service code by itself.
     */
    static Type responseType(WSDLMPS10Request request) {
        String name = request.getAdditionalData().getClass().getName();
        String pkg = name.substring(0, name.lastIndexOf('.') + 1);
        String code = name.substring(name.lastIndexOf("WSDLAdditionalData") + "WSDLAdditionalData".length(), name.length() - "Request".length());
        if (code.length() == 10 && code.charAt(2) == '0') {
            code = code.substring(0, 2) + "1" + code.substring(3);
        }
        try {
            return TypeToken.getParameterized(WSDLRootResponse.class,
                    Class.forName(pkg + "WSDLAdditionalData" + code + "Response"),
                    Class.forName(pkg + "WSDLRepData" + code + "Response")).getType();
        } catch (ClassNotFoundException e) {
            return WSDLRootResponse.class;
        }
    }
}
