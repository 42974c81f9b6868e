/*
 * Supplies a T2PConfirmRedeemBonusPointsViewModel through T2PFragmentViewModelModule, in the shape
 * of a Dagger provider. An instance keeps the module and a T2PViewModelFactory provider, and
 * resolves the factory each time it provides. The static methods build the provider or run one
 * provision from explicit arguments. Every method sends a numeric code to a switch that reduces it
 * by a runtime value from RandomSource before selecting a case, and an unmatched remainder returns
 * null.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.ui.transaction.redeem.T2PConfirmRedeemBonusPointsViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PFragmentViewModelModule_ProviderT2PConfirmRedeemBonusPointsViewModelFactory implements Provider {
    /**
     * Queried for a factory on each from-fields provision. The module passes that factory to
     * ViewModelProvider.
     */
    private final Provider<T2PViewModelFactory> viewModelFactoryProvider;

    /**
     * The module whose provideConfirmRedeemBonusPointsViewModel builds the result. It is fixed at
     * construction.
     */
    private final T2PFragmentViewModelModule module;

    private static final int OP_PROVIDE_FROM_FIELDS = 1;
    private static final int OP_CREATE = 3;
    private static final int OP_PROVIDE = 4;
    private static final int OP_GET = 875;


    /**
     * Private, so construction goes through create() and the static switch. Both fields are final
     * and are assigned here, whatever order they are declared in.
     */
    private T2PFragmentViewModelModule_ProviderT2PConfirmRedeemBonusPointsViewModelFactory(
            T2PFragmentViewModelModule module,
            Provider<T2PViewModelFactory> viewModelFactoryProvider) {
        this.module = module;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Exposes the instance switch to callers, and neither of its cases reads args.
     */
    public Object dispatch(int op, Object... args) {
        return dispatchInstance(op, args);
    }

    // The operation code is reduced by a runtime key before a case is chosen.
    private Object dispatchInstance(int op, Object... args) {
        switch (op % (RandomSource.nextInt() ^ 0x7C4C1F39)) {
            case OP_PROVIDE_FROM_FIELDS: {
                // The factory is resolved before the static provision runs, and the stored module
                // goes with it as the first argument.
                return providerT2PConfirmRedeemBonusPointsViewModel(module, viewModelFactoryProvider.get());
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
                // mismatch surfaces only when get() is called on it.
                Provider<T2PViewModelFactory> viewModelFactoryProvider = (Provider<T2PViewModelFactory>) args[1];
                return new T2PFragmentViewModelModule_ProviderT2PConfirmRedeemBonusPointsViewModelFactory(module, viewModelFactoryProvider);
            }
            case OP_PROVIDE: {
                T2PFragmentViewModelModule module = (T2PFragmentViewModelModule) args[0];
                T2PViewModelFactory viewModelFactory = (T2PViewModelFactory) args[1];
                // The module obtains the model from the fragment's ViewModelProvider.
                // checkNotNullFromProvides raises NullPointerException if it is null.
                return Preconditions.checkNotNullFromProvides(module.provideConfirmRedeemBonusPointsViewModel(viewModelFactory));
            }
        }
        return null;
    }

    public static T2PFragmentViewModelModule_ProviderT2PConfirmRedeemBonusPointsViewModelFactory create(
            T2PFragmentViewModelModule module,
            Provider<T2PViewModelFactory> viewModelFactoryProvider) {
        // The module and the factory provider are passed in the order the create case casts them.
        return (T2PFragmentViewModelModule_ProviderT2PConfirmRedeemBonusPointsViewModelFactory) dispatchStatic(229961, module, viewModelFactoryProvider);
    }

    public static T2PConfirmRedeemBonusPointsViewModel providerT2PConfirmRedeemBonusPointsViewModel(T2PFragmentViewModelModule module, T2PViewModelFactory viewModelFactory) {
        // Places the module at args[0] and the factory at args[1] for the provision case.
        return (T2PConfirmRedeemBonusPointsViewModel) dispatchStatic(274470, module, viewModelFactory);
    }

    @Override
    public T2PConfirmRedeemBonusPointsViewModel get() {
        // Passes no arguments, because the instance cases rely on the fields alone.
        return (T2PConfirmRedeemBonusPointsViewModel) dispatchInstance(296721);
    }
}
