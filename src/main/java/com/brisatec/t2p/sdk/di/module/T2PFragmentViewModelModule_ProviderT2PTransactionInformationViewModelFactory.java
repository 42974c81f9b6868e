/*
 * Makes a T2PTransactionInformationViewModel available through Dagger's Provider from a
 * T2PFragmentViewModelModule and a provider of T2PViewModelFactory. Static creation and provision
 * route through routeTransactionInformation. In case 3 it builds this class, and in case 4 it
 * calls provideTransactionInformationViewModel and rejects null. Instance entries use
 * dispatchTransactionInformation, which resolves a factory from the held provider and then calls
 * the static provision method. Each switch picks its case from the opcode's remainder against a
 * value read from RandomSource during that call, so results, null among them, depend on run-time
 * state.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.ui.transaction.information.T2PTransactionInformationViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PFragmentViewModelModule_ProviderT2PTransactionInformationViewModelFactory implements Provider {
    /**
     * Called for provideTransactionInformationViewModel in case 4; never reassigned.
     */
    private final T2PFragmentViewModelModule module;
    /**
     * get() is invoked on every case-1 dispatch, so no factory is retained.
     */
    private final Provider<T2PViewModelFactory> provider;

    private T2PFragmentViewModelModule_ProviderT2PTransactionInformationViewModelFactory(T2PFragmentViewModelModule module, Provider<T2PViewModelFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    private Object dispatchTransactionInformation(int transactionInformation, Object... callSites) {
        // RandomSource.nextInt() is read per call; a divisor of zero throws ArithmeticException
        // instead of reaching default.
        switch (transactionInformation % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 1:
                // provider.get() is evaluated first, so a factory is requested even when the
                // static route yields null.
                return providerT2PTransactionInformationViewModel(module, provider.get());
            case 875:
                return getViewModel();
            default:
                return null;
        }
    }

    public Object invoke(int opCode, Object... args) {
        // Public pass-through to the private dispatcher; args go unused there.
        return dispatchTransactionInformation(opCode, args);
    }

    public T2PTransactionInformationViewModel getViewModel() {
        return (T2PTransactionInformationViewModel) dispatchTransactionInformation(344938, new Object[0]);
    }

    public static T2PFragmentViewModelModule_ProviderT2PTransactionInformationViewModelFactory create(T2PFragmentViewModelModule module, Provider<T2PViewModelFactory> provider) {
        // Instances come only from case 3, because the constructor is private.
        return (T2PFragmentViewModelModule_ProviderT2PTransactionInformationViewModelFactory) routeTransactionInformation(48220, module, provider);
    }

    public static T2PTransactionInformationViewModel providerT2PTransactionInformationViewModel(T2PFragmentViewModelModule instance, T2PViewModelFactory factory) {
        // Supplies the module and factory as args[0] and args[1] for case 4.
        return (T2PTransactionInformationViewModel) routeTransactionInformation(318978, instance, factory);
    }

    @Override
    public Object get() {
        // Object return type follows from the raw Provider interface.
        return dispatchTransactionInformation(49092, new Object[0]);
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    public static Object routeTransactionInformation(int opCode, Object... args) {
        // Positive opcodes give non-negative remainders under Java's %, so negative cases cannot
        // arise.
        switch (opCode % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 3:
                // Module first, provider second; other types throw ClassCastException.
                return new T2PFragmentViewModelModule_ProviderT2PTransactionInformationViewModelFactory((T2PFragmentViewModelModule) args[0], (Provider) args[1]);
            case 4:
                // checkNotNullFromProvides throws NullPointerException if the module returns null.
                return (T2PTransactionInformationViewModel) Preconditions.checkNotNullFromProvides(((T2PFragmentViewModelModule) args[0]).provideTransactionInformationViewModel((T2PViewModelFactory) args[1]));
            default:
                // All other remainders produce null.
                return null;
        }
    }
}
