/*
 * Provides a T2PConfirmPaymentViewModel, obtained from the module's
 * provideConfirmPaymentViewModel, behind Dagger's Provider interface. Construction and provision
 * both run through routeProximitySuccess, a static switch that casts its varargs to the module and
 * factory types. The instance side stores the module and a T2PViewModelFactory provider. On
 * dispatch it asks that provider for a factory and then calls the static provision method. Every
 * switch reduces its opcode modulo a value derived from RandomSource at the moment of the call, so
 * the same entry can reach a different case, or null, on different calls.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.ui.transaction.confirm.T2PConfirmPaymentViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PFragmentViewModelModule_ProviderT2PProximitySuccessViewModelFactory implements Provider {
    /**
     * Receives provideConfirmPaymentViewModel in case 4; assigned once.
     */
    private final T2PFragmentViewModelModule module;
    /**
     * get() is called on it whenever case 1 runs, giving a factory per request.
     */
    private final Provider<T2PViewModelFactory> provider;

    private T2PFragmentViewModelModule_ProviderT2PProximitySuccessViewModelFactory(T2PFragmentViewModelModule module, Provider<T2PViewModelFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static T2PFragmentViewModelModule_ProviderT2PProximitySuccessViewModelFactory create(T2PFragmentViewModelModule module, Provider<T2PViewModelFactory> provider) {
        // Private constructor means this router call is the sole source of instances.
        return (T2PFragmentViewModelModule_ProviderT2PProximitySuccessViewModelFactory) routeProximitySuccess(278178, module, provider);
    }

    public static T2PConfirmPaymentViewModel providerT2PProximitySuccessViewModel(T2PFragmentViewModelModule instance, T2PViewModelFactory factory) {
        // Returns the confirm-payment type, matching what case 4 casts and returns.
        return (T2PConfirmPaymentViewModel) routeProximitySuccess(237380, instance, factory);
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    public static Object routeProximitySuccess(int opCode, Object... args) {
        // The divisor is rebuilt from RandomSource.nextInt() per call; if it is zero the % throws
        // ArithmeticException.
        switch (opCode % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 3:
                // Argument order is module then provider; a mismatch throws ClassCastException at
                // the cast.
                return new T2PFragmentViewModelModule_ProviderT2PProximitySuccessViewModelFactory((T2PFragmentViewModelModule) args[0], (Provider) args[1]);
            case 4:
                // checkNotNullFromProvides rejects a null module result with NullPointerException,
                // so this case never returns null.
                return (T2PConfirmPaymentViewModel) Preconditions.checkNotNullFromProvides(((T2PFragmentViewModelModule) args[0]).provideConfirmPaymentViewModel((T2PViewModelFactory) args[1]));
            default:
                // Other remainders return null.
                return null;
        }
    }

    public T2PConfirmPaymentViewModel getViewModel() {
        return (T2PConfirmPaymentViewModel) dispatchProximitySuccess(59345, new Object[0]);
    }

    @Override
    public Object get() {
        // Object return type follows from implementing the raw Provider.
        return dispatchProximitySuccess(297595, new Object[0]);
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    private Object dispatchProximitySuccess(int proximitySuccess, Object... callSites) {
        switch (proximitySuccess % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 1:
                // The factory is fetched before delegating, so the provider is queried even when
                // the static route returns null.
                return providerT2PProximitySuccessViewModel(module, provider.get());
            case 875:
                return getViewModel();
            default:
                return null;
        }
    }

    public Object invoke(int opCode, Object... args) {
        // Forwards args unchanged; neither instance case reads them.
        return dispatchProximitySuccess(opCode, args);
    }
}
