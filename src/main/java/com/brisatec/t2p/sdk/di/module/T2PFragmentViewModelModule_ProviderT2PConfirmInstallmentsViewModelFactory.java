/*
 * Supplies a T2PConfirmInstallmentsViewModel through T2PFragmentViewModelModule, in the shape of a
 * Dagger provider. An instance holds the module and a provider of T2PViewModelFactory, and
 * resolves the factory on each provision. The static methods create the provider or provide once
 * from explicit arguments. All paths hand a numeric code to a switch that reduces it by a runtime
 * value from RandomSource before choosing a case. Codes that match no case return null, and the
 * callers cast that null.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.ui.transaction.installments.T2PConfirmInstallmentsViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PFragmentViewModelModule_ProviderT2PConfirmInstallmentsViewModelFactory implements Provider {
    /**
     * The module whose provideConfirmInstallmentsViewModel builds the result. It is fixed at
     * construction.
     */
    private final T2PFragmentViewModelModule module;

    /**
     * Queried for a T2PViewModelFactory on each from-fields provision.
     */
    private final Provider<T2PViewModelFactory> viewModelFactoryProvider;

    private static final int OP_PROVIDE_FROM_FIELDS = 1;
    private static final int OP_CREATE = 3;
    private static final int OP_PROVIDE = 4;
    private static final int OP_GET = 875;

    @Override
    public T2PConfirmInstallmentsViewModel get() {
        // Passes no arguments, because the instance cases read the module and the factory provider
        // from the fields.
        return (T2PConfirmInstallmentsViewModel) dispatchInstance(70472);
    }

    // The operation code is reduced by a runtime key before a case is chosen.
    private Object dispatchInstance(int op, Object... args) {
        switch (op % (RandomSource.nextInt() ^ 0x7C4C1F39)) {
            case OP_PROVIDE_FROM_FIELDS: {
                // Resolves the factory, then goes through the static method, so this path and
                // outside callers share one route.
                return providerT2PConfirmInstallmentsViewModel(module, viewModelFactoryProvider.get());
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
                // Unchecked cast. args[1] must be a provider of T2PViewModelFactory, and a wrong
                // element type fails only when its get() is called.
                Provider<T2PViewModelFactory> viewModelFactoryProvider = (Provider<T2PViewModelFactory>) args[1];
                return new T2PFragmentViewModelModule_ProviderT2PConfirmInstallmentsViewModelFactory(module, viewModelFactoryProvider);
            }
            case OP_PROVIDE: {
                T2PFragmentViewModelModule module = (T2PFragmentViewModelModule) args[0];
                T2PViewModelFactory viewModelFactory = (T2PViewModelFactory) args[1];
                // The module reads the model from the fragment's ViewModelProvider.
                // checkNotNullFromProvides throws NullPointerException on a null result.
                return Preconditions.checkNotNullFromProvides(module.provideConfirmInstallmentsViewModel(viewModelFactory));
            }
        }
        return null;
    }

    public static T2PFragmentViewModelModule_ProviderT2PConfirmInstallmentsViewModelFactory create(
            T2PFragmentViewModelModule module,
            Provider<T2PViewModelFactory> viewModelFactoryProvider) {
        // Arguments follow the create case's reading order: the module first, then the factory
        // provider.
        return (T2PFragmentViewModelModule_ProviderT2PConfirmInstallmentsViewModelFactory) dispatchStatic(40802, module, viewModelFactoryProvider);
    }

    public static T2PConfirmInstallmentsViewModel providerT2PConfirmInstallmentsViewModel(T2PFragmentViewModelModule module, T2PViewModelFactory viewModelFactory) {
        // Places the module at args[0] and the factory at args[1], the layout the provision case
        // expects.
        return (T2PConfirmInstallmentsViewModel) dispatchStatic(300433, module, viewModelFactory);
    }

    /**
     * Private, so that instances come from create() through the static switch.
     */
    private T2PFragmentViewModelModule_ProviderT2PConfirmInstallmentsViewModelFactory(
            T2PFragmentViewModelModule module,
            Provider<T2PViewModelFactory> viewModelFactoryProvider) {
        this.module = module;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Exposes the instance switch, and the cases it reaches do not read args.
     */
    public Object dispatch(int op, Object... args) {
        return dispatchInstance(op, args);
    }
}
