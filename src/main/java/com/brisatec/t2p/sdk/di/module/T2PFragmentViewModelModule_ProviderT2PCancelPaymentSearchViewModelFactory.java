/*
 * Supplies a T2PPaymentSearchViewModel by calling providePaymentSearchViewModel on a
 * T2PFragmentViewModelModule, in the shape of a Dagger provider. An instance stores the module and
 * an upstream T2PViewModelFactory provider. The static methods either construct the provider or
 * provide once from explicit values. Each method passes a numeric code to a switch that reduces it
 * by a runtime value from RandomSource before picking a case. A remainder matching no label gives
 * null, and the callers cast that null.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.ui.search.T2PPaymentSearchViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PFragmentViewModelModule_ProviderT2PCancelPaymentSearchViewModelFactory implements Provider {
    /**
     * The module whose providePaymentSearchViewModel builds the result. It is set once at
     * construction.
     */
    private final T2PFragmentViewModelModule module;

    /**
     * Queried for a factory on each from-fields provision, so the factory instance can change
     * between calls if this provider returns new ones.
     */
    private final Provider<T2PViewModelFactory> viewModelFactoryProvider;

    private static final int OP_PROVIDE_FROM_FIELDS = 1;
    private static final int OP_CREATE = 3;
    private static final int OP_PROVIDE = 4;
    private static final int OP_GET = 875;

    private T2PFragmentViewModelModule_ProviderT2PCancelPaymentSearchViewModelFactory(
            T2PFragmentViewModelModule module,
            Provider<T2PViewModelFactory> viewModelFactoryProvider) {
        this.module = module;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    // The operation code is reduced by a runtime key before a case is chosen.
    private Object dispatchT2PCancelPaymentSearchVisit(int op, Object... args) {
        switch (op % (RandomSource.nextInt() ^ 0x7C4C1F39)) {
            case OP_PROVIDE_FROM_FIELDS: {
                // The upstream get() runs first. Its factory and the stored module then go through
                // the static method, sharing the static path with outside callers.
                return providerT2PCancelPaymentSearchViewModel(module, viewModelFactoryProvider.get());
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
                // Unchecked cast. args[1] must be a provider of T2PViewModelFactory, and a
                // mismatch appears only when get() is later called on it.
                Provider<T2PViewModelFactory> viewModelFactoryProvider = (Provider<T2PViewModelFactory>) args[1];
                return new T2PFragmentViewModelModule_ProviderT2PCancelPaymentSearchViewModelFactory(module, viewModelFactoryProvider);
            }
            case OP_PROVIDE: {
                T2PFragmentViewModelModule module = (T2PFragmentViewModelModule) args[0];
                T2PViewModelFactory viewModelFactory = (T2PViewModelFactory) args[1];
                // The module fetches the model from the fragment's ViewModelProvider.
                // checkNotNullFromProvides throws NullPointerException if that yields null.
                return Preconditions.checkNotNullFromProvides(module.providePaymentSearchViewModel(viewModelFactory));
            }
        }
        return null;
    }

    @Override
    public T2PPaymentSearchViewModel get() {
        // Passes no arguments, because both instance cases use only the fields.
        return (T2PPaymentSearchViewModel) dispatchT2PCancelPaymentSearchVisit(40800);
    }

    public static T2PFragmentViewModelModule_ProviderT2PCancelPaymentSearchViewModelFactory create(
            T2PFragmentViewModelModule module,
            Provider<T2PViewModelFactory> viewModelFactoryProvider) {
        // The module and the factory provider are passed in the order the create case reads them.
        return (T2PFragmentViewModelModule_ProviderT2PCancelPaymentSearchViewModelFactory) dispatchStatic(100146, module, viewModelFactoryProvider);
    }

    public static T2PPaymentSearchViewModel providerT2PCancelPaymentSearchViewModel(
            T2PFragmentViewModelModule module,
            T2PViewModelFactory viewModelFactory) {
        // Sends the module as args[0] and the factory as args[1], matching the casts in the
        // provision case.
        return (T2PPaymentSearchViewModel) dispatchStatic(289306, module, viewModelFactory);
    }

    /**
     * Exposes the instance switch to callers, and its cases read nothing from args.
     */
    public Object dispatch(int op, Object... args) {
        return dispatchT2PCancelPaymentSearchVisit(op, args);
    }
}
