/*
 * Supplies an SDKManager that T2PFragmentViewModelModule builds from a PrefManager and a Gson. An
 * instance keeps the module and two upstream providers, and resolves both each time it provides.
 * The static methods build the factory and perform one provision from explicit values. Every entry
 * point passes a numeric code to a switch that reduces it by a runtime value from RandomSource
 * before choosing a case, and a code that matches no case yields null.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PFragmentViewModelModule_ProviderSDKManagerFactory implements Provider {
    private final T2PFragmentViewModelModule module;

    /**
     * Queried again on each from-fields provision, so any caching in this provider decides whether
     * the same PrefManager is reused.
     */
    private final Provider<PrefManager> prefManagerProvider;

    /**
     * Queried alongside prefManagerProvider on each from-fields provision, after it.
     */
    private final Provider<Gson> gsonProvider;

    private static final int OP_PROVIDE_FROM_FIELDS = 1;
    private static final int OP_CREATE = 3;
    private static final int OP_PROVIDE = 4;
    private static final int OP_GET = 875;

    private T2PFragmentViewModelModule_ProviderSDKManagerFactory(
            T2PFragmentViewModelModule module,
            Provider<PrefManager> prefManagerProvider,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.prefManagerProvider = prefManagerProvider;
        this.gsonProvider = gsonProvider;
    }

    // The operation code is reduced by a runtime key before a case is chosen.
    private Object dispatchSdkManagerVisit(int op, Object... args) {
        switch (op % (RandomSource.nextInt() ^ 0x7C4C1F39)) {
            case OP_PROVIDE_FROM_FIELDS: {
                // Both upstream get() calls run before the static provision, PrefManager first and
                // then Gson, in the parameter order of providerSDKManager.
                return providerSDKManager(module, prefManagerProvider.get(), gsonProvider.get());
            }
            case OP_GET: {
                return get();
            }
        }
        return null;
    }

    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (RandomSource.nextInt() ^ 0x7C4C1F39)) {
            case OP_CREATE: {
                T2PFragmentViewModelModule module = (T2PFragmentViewModelModule) args[0];
                // These are unchecked casts. args must be the module followed by the two
                // providers. Generic types are not checked at runtime, so a provider of the wrong
                // type fails only when its value is used.
                Provider<PrefManager> prefManagerProvider = (Provider<PrefManager>) args[1];
                Provider<Gson> gsonProvider = (Provider<Gson>) args[2];
                return new T2PFragmentViewModelModule_ProviderSDKManagerFactory(module, prefManagerProvider, gsonProvider);
            }
            case OP_PROVIDE: {
                T2PFragmentViewModelModule module = (T2PFragmentViewModelModule) args[0];
                PrefManager prefManager = (PrefManager) args[1];
                Gson gson = (Gson) args[2];
                // Throws NullPointerException through checkNotNullFromProvides if the module
                // returns null.
                return Preconditions.checkNotNullFromProvides(module.provideSDKManager(prefManager, gson));
            }
        }
        return null;
    }

    @Override
    public SDKManager get() {
        // Passes no arguments, because the from-fields case reads the module and the providers
        // from the fields.
        return (SDKManager) dispatchSdkManagerVisit(70472);
    }

    public static T2PFragmentViewModelModule_ProviderSDKManagerFactory create(
            T2PFragmentViewModelModule module,
            Provider<PrefManager> prefManagerProvider,
            Provider<Gson> gsonProvider) {
        // Arguments go in the order the create case reads them: the module, then the PrefManager
        // provider, then the Gson provider.
        return (T2PFragmentViewModelModule_ProviderSDKManagerFactory) dispatchStatic(81601, module, prefManagerProvider, gsonProvider);
    }

    public static SDKManager providerSDKManager(T2PFragmentViewModelModule module, PrefManager prefManager, Gson gson) {
        // prefManager and gson are passed after the module, matching args[1] and args[2] of the
        // provision case.
        return (SDKManager) dispatchStatic(37094, module, prefManager, gson);
    }

    /**
     * Exposes the instance switch, and the cases it reaches ignore the args passed here.
     */
    public Object dispatch(int op, Object... args) {
        return dispatchSdkManagerVisit(op, args);
    }
}
