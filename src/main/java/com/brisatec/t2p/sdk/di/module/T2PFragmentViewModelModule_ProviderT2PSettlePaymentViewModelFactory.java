/*
 * Yields a T2PSettlePaymentViewModel for Dagger by combining a T2PFragmentViewModelModule with a
 * provider of T2PViewModelFactory. All public members reduce to a fixed opcode sent into one of
 * two switches. The static routeSettlePayment constructs the class or calls
 * provideSettlePaymentViewModel under a null check. The private dispatcher fetches a factory from
 * the stored provider and forwards it with the module to that static path. Each switch takes a
 * remainder against a value read from RandomSource per call, which fixes the branch and makes null
 * a possible result of every entry.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.ui.settle.T2PSettlePaymentViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PFragmentViewModelModule_ProviderT2PSettlePaymentViewModelFactory implements Provider {
    /**
     * Provides the settle-payment view model in case 4; immutable after construction.
     */
    private final T2PFragmentViewModelModule module;
    /**
     * Queried afresh each time case 1 runs, so factories are not held here.
     */
    private final Provider<T2PViewModelFactory> provider;

    private T2PFragmentViewModelModule_ProviderT2PSettlePaymentViewModelFactory(T2PFragmentViewModelModule module, Provider<T2PViewModelFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    public T2PSettlePaymentViewModel getViewModel() {
        return (T2PSettlePaymentViewModel) dispatchSettlePayment(181742, new Object[0]);
    }

    public static T2PFragmentViewModelModule_ProviderT2PSettlePaymentViewModelFactory create(T2PFragmentViewModelModule module, Provider<T2PViewModelFactory> provider) {
        // The private constructor is reachable only through case 3 here.
        return (T2PFragmentViewModelModule_ProviderT2PSettlePaymentViewModelFactory) routeSettlePayment(178035, module, provider);
    }

    public static T2PSettlePaymentViewModel providerT2PSettlePaymentViewModel(T2PFragmentViewModelModule instance, T2PViewModelFactory factory) {
        // Sends the module and factory as args[0] and args[1] for case 4 to cast.
        return (T2PSettlePaymentViewModel) routeSettlePayment(7422, instance, factory);
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    private Object dispatchSettlePayment(int settlePayment, Object... callSites) {
        // Divisor recalculated from RandomSource.nextInt() on every call; zero throws
        // ArithmeticException.
        switch (settlePayment % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 1:
                // The factory is resolved first, so provider.get() runs even when the static route
                // then gives null.
                return providerT2PSettlePaymentViewModel(module, provider.get());
            case 875:
                return getViewModel();
            default:
                return null;
        }
    }

    public Object invoke(int opCode, Object... args) {
        // Pass-through for outside callers; args are unused by the dispatcher.
        return dispatchSettlePayment(opCode, args);
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    public static Object routeSettlePayment(int opCode, Object... args) {
        // Positive opcodes give non-negative remainders under Java's %, so only cases 3 and 4 or
        // default can match.
        switch (opCode % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 3:
                // Needs the module then the provider; a wrong type throws ClassCastException.
                return new T2PFragmentViewModelModule_ProviderT2PSettlePaymentViewModelFactory((T2PFragmentViewModelModule) args[0], (Provider) args[1]);
            case 4:
                // checkNotNullFromProvides converts a null from the module into
                // NullPointerException.
                return (T2PSettlePaymentViewModel) Preconditions.checkNotNullFromProvides(((T2PFragmentViewModelModule) args[0]).provideSettlePaymentViewModel((T2PViewModelFactory) args[1]));
            default:
                return null;
        }
    }

    @Override
    public Object get() {
        // Object return stems from the raw Provider type.
        return dispatchSettlePayment(345812, new Object[0]);
    }
}
