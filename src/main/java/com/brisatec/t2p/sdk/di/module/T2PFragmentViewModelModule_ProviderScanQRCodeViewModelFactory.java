/*
 * Supplies the fragment's T2PScanQRCodeViewModel through T2PFragmentViewModelModule, in the shape
 * of a Dagger provider. An instance keeps the module and an upstream provider of
 * T2PViewModelFactory, and asks that provider for a factory on each provision. The static methods
 * create the provider or run a single provision from explicit arguments. Each call sends a numeric
 * code to a switch that reduces it by a runtime value from RandomSource, and an unmatched
 * remainder returns null.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.ui.scan.T2PScanQRCodeViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PFragmentViewModelModule_ProviderScanQRCodeViewModelFactory implements Provider {
    private final T2PFragmentViewModelModule module;

    /**
     * Queried for a fresh T2PViewModelFactory each time a from-fields provision runs. The module
     * hands that factory to ViewModelProvider.
     */
    private final Provider<T2PViewModelFactory> viewModelFactoryProvider;

    private static final int OP_PROVIDE_FROM_FIELDS = 1;
    private static final int OP_CREATE = 3;
    private static final int OP_PROVIDE = 4;
    private static final int OP_GET = 875;

    private T2PFragmentViewModelModule_ProviderScanQRCodeViewModelFactory(
            T2PFragmentViewModelModule module,
            Provider<T2PViewModelFactory> viewModelFactoryProvider) {
        this.module = module;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    // The operation code is reduced by a runtime key before a case is chosen.
    private Object dispatchScanQrCodeValueViewModel(int op, Object... args) {
        switch (op % (RandomSource.nextInt() ^ 0x7C4C1F39)) {
            case OP_PROVIDE_FROM_FIELDS: {
                // Resolves the factory first, then hands it and the stored module to the static
                // provision method.
                return providerScanQRCodeViewModel(module, viewModelFactoryProvider.get());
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
                // element type surfaces only when get() is called on it.
                Provider<T2PViewModelFactory> viewModelFactoryProvider = (Provider<T2PViewModelFactory>) args[1];
                return new T2PFragmentViewModelModule_ProviderScanQRCodeViewModelFactory(module, viewModelFactoryProvider);
            }
            case OP_PROVIDE: {
                T2PFragmentViewModelModule module = (T2PFragmentViewModelModule) args[0];
                T2PViewModelFactory viewModelFactory = (T2PViewModelFactory) args[1];
                // The module returns the model from the fragment's ViewModelProvider.
                // checkNotNullFromProvides turns a null result into a NullPointerException.
                return Preconditions.checkNotNullFromProvides(module.provideScanQRCodeViewModel(viewModelFactory));
            }
        }
        return null;
    }

    @Override
    public T2PScanQRCodeViewModel get() {
        // Passes no arguments, because the instance cases read the module and factory provider
        // from the fields.
        return (T2PScanQRCodeViewModel) dispatchScanQrCodeValueViewModel(229959);
    }

    public static T2PFragmentViewModelModule_ProviderScanQRCodeViewModelFactory create(
            T2PFragmentViewModelModule module,
            Provider<T2PViewModelFactory> viewModelFactoryProvider) {
        // Arguments follow the order the create case reads: the module, then the factory provider.
        return (T2PFragmentViewModelModule_ProviderScanQRCodeViewModelFactory) dispatchStatic(285596, module, viewModelFactoryProvider);
    }

    public static T2PScanQRCodeViewModel providerScanQRCodeViewModel(T2PFragmentViewModelModule module, T2PViewModelFactory viewModelFactory) {
        // Places the module at args[0] and the factory at args[1], the layout the provision case
        // casts from.
        return (T2PScanQRCodeViewModel) dispatchStatic(81602, module, viewModelFactory);
    }

    /**
     * Exposes the instance switch, and the cases it reaches ignore the args given here.
     */
    public Object dispatch(int op, Object... args) {
        return dispatchScanQrCodeValueViewModel(op, args);
    }
}
