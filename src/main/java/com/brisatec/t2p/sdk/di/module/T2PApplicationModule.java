/*
 * Supplies the SDK's shared services from one Android Context: a keystore, a Gson set up for the
 * web-service payloads, a preference manager, a location manager, a web-service manager, a
 * receiver and the SDK instance. Provider methods that need the keystore or Gson take them as
 * parameters, so the caller decides which instances are passed in. The matching factory classes
 * call these methods and pass along what their own providers return.
 */
package com.brisatec.t2p.sdk.di.module;

import android.content.Context;

import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.core.crypto.T2PKeystoreImpl;
import com.brisatec.t2p.sdk.core.location.T2PLocationManager;
import com.brisatec.t2p.sdk.core.location.T2PLocationManagerImpl;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.pref.PrefManagerImpl;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManagerImpl;
import com.brisatec.t2p.sdk.core.wsdl.convert.JsonArrayTypeAdapter;
import com.brisatec.t2p.sdk.core.wsdl.convert.WSDLRequestSerializer;
import com.brisatec.t2p.sdk.util.RecentAppReceiver;
import com.google.gson.Gson;

import javax.inject.Singleton;

import app.loader.MpsRequestToken;
import app.loader.ResultListTypeToken;
import app.loader.WsdlAdditionalDataListToken;
import app.loader.WalletListTypeToken;
import app.loader.AdditionalData2002ListToken;
import app.loader.ResultListTypeToken2;
import app.loader.AuthorityResultListType;
import app.loader.MerWalletResultListType;
import app.loader.BusinessResultListTypeToken;

public class T2PApplicationModule {

    /**
     * Held for the module's lifetime and passed to the keystore, preference, location and
     * web-service managers; nothing here checks it for null.
     */
    private Context context;

    public T2PApplicationModule(Context context) {
        this.context = context;
    }

    /**
     * Scoped as a singleton; the Gson, preference and web-service providers each receive a
     * keystore as a parameter.
     */
    @Singleton
    T2PKeystore provideKeystore() {
        return new T2PKeystoreImpl(context);
    }

    @Singleton
    Gson provideGson(T2PKeystore keystore) {
        // Each list adapter gets this plain Gson, so elements inside those lists go through it
        // without the list adapters or null serialization; newBuilder copies its settings and
        // leaves it unchanged.
        Gson gson = new Gson();
        // First build a Gson with the list adapters, then hand that one to the request serializer
        Gson arrayGson = gson.newBuilder()
                .registerTypeAdapter(new WsdlAdditionalDataListToken(this).getType(),
                        new JsonArrayTypeAdapter<>(gson))
                .registerTypeAdapter(new ResultListTypeToken(this).getType(),
                        new JsonArrayTypeAdapter<>(gson))
                .registerTypeAdapter(new AdditionalData2002ListToken(this).getType(),
                        new JsonArrayTypeAdapter<>(gson))
                .registerTypeAdapter(new ResultListTypeToken2(this).getType(),
                        new JsonArrayTypeAdapter<>(gson))
                .registerTypeAdapter(new BusinessResultListTypeToken(this).getType(),
                        new JsonArrayTypeAdapter<>(gson))
                .registerTypeAdapter(new AuthorityResultListType(this).getType(),
                        new JsonArrayTypeAdapter<>(gson))
                .registerTypeAdapter(new WalletListTypeToken(this).getType(),
                        new JsonArrayTypeAdapter<>(gson))
                .registerTypeAdapter(new MerWalletResultListType(this).getType(),
                        new JsonArrayTypeAdapter<>(gson))
                .create();
        // serializeNulls applies only to this returned instance, not to the arrayGson held by the
        // request serializer and used for the list types.
        return arrayGson.newBuilder()
                .registerTypeAdapter(new MpsRequestToken(this).getType(),
                        new WSDLRequestSerializer(keystore, arrayGson))
                .serializeNulls().create();
    }

    @Singleton
    PrefManager providePrefManager(T2PKeystore keystore) {
        return new PrefManagerImpl(context, keystore);
    }

    @Singleton
    RecentAppReceiver provideRecentAppReceiver() {
        return new RecentAppReceiver();
    }

    @Singleton
    T2PLocationManager provideLocationManager() {
        return new T2PLocationManagerImpl(context);
    }

    @Singleton
    WSDLManager provideWsdlManager(T2PKeystore keystore, Gson gson) {
        return new WSDLManagerImpl(keystore, gson, context);
    }

    /**
     * Returns whatever CTBCTapToPhoneSDK.getInstance yields rather than building one from the
     * context.
     */
    @Singleton
    CTBCTapToPhoneSDK provideSdk() {
        return CTBCTapToPhoneSDK.getInstance();
    }

}
