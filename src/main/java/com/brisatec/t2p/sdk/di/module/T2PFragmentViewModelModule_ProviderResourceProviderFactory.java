/*
 * Supplies a T2PResourceProvider from a T2PFragmentViewModelModule, in the shape of a Dagger
 * provider. Creation, static provision and get() each send a numeric code to one of two switches,
 * and both reduce that code by a runtime value from RandomSource before choosing a case. The
 * instance switch uses the stored module, while the static switch takes the module from its
 * arguments and rejects a null result.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PFragmentViewModelModule_ProviderResourceProviderFactory implements Provider {
    /**
     * The module whose provideResourceProvider builds the returned object. It is fixed at
     * construction.
     */
    private final T2PFragmentViewModelModule module;

    /**
     * Codes 1 and 875 are labels of the instance switch, and codes 3 and 4 are labels of the
     * static one. A remainder that matches neither returns null.
     */
    private static final int OP_PROVIDE_FROM_FIELDS = 1;
    private static final int OP_CREATE = 3;
    private static final int OP_PROVIDE = 4;
    private static final int OP_GET = 875;

    // The operation code is reduced by a runtime key before a case is chosen.
    private Object dispatchResourceProvision(int op, Object... args) {
        switch (op % (RandomSource.nextInt() ^ 0x7C4C1F39)) {
            case OP_PROVIDE_FROM_FIELDS: {
                // Routes through the static method with the stored module, so the instance path
                // and the static path share one construction route.
                return providerResourceProvider(module);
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
                return new T2PFragmentViewModelModule_ProviderResourceProviderFactory(module);
            }
            case OP_PROVIDE: {
                T2PFragmentViewModelModule module = (T2PFragmentViewModelModule) args[0];
                // checkNotNullFromProvides throws NullPointerException if the module returns null,
                // so an unmatched code in the module's own switch fails here.
                return Preconditions.checkNotNullFromProvides(module.provideResourceProvider());
            }
        }
        return null;
    }

    /**
     * Private, so that instances come from create(), which itself passes through the static
     * switch.
     */
    private T2PFragmentViewModelModule_ProviderResourceProviderFactory(
            T2PFragmentViewModelModule module) {
        this.module = module;
    }

    public static T2PFragmentViewModelModule_ProviderResourceProviderFactory create(
            T2PFragmentViewModelModule module) {
        return (T2PFragmentViewModelModule_ProviderResourceProviderFactory) dispatchStatic(311559, module);
    }

    public static T2PResourceProvider providerResourceProvider(T2PFragmentViewModelModule module) {
        return (T2PResourceProvider) dispatchStatic(3713, module);
    }

    @Override
    public T2PResourceProvider get() {
        // Passes no arguments, because the instance cases take what they need from the stored
        // module.
        return (T2PResourceProvider) dispatchResourceProvision(3710);
    }

    /**
     * Exposes the instance switch to callers. Neither of its cases reads args.
     */
    public Object dispatch(int op, Object... args) {
        return dispatchResourceProvision(op, args);
    }
}
