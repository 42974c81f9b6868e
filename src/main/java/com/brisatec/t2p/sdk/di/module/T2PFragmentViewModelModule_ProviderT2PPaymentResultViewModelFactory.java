/*
 * Produces a T2PPaymentResultViewModel for Dagger from a T2PFragmentViewModelModule and a provider
 * of T2PViewModelFactory. Public calls pass a fixed opcode into a switch. The static router
 * constructs this class or calls providePaymentResultViewModel on the module. The instance router
 * resolves the factory from the stored provider and feeds it back into the static router. Each
 * switch divides by a value taken from RandomSource on every call, so the branch, and whether the
 * result is null, is decided at run time.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.ui.transaction.result.T2PPaymentResultViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PFragmentViewModelModule_ProviderT2PPaymentResultViewModelFactory implements Provider {
    /**
     * Receives the providePaymentResultViewModel call in case 4; final and set only in the
     * constructor.
     */
    private final T2PFragmentViewModelModule module;
    /**
     * Read through get() each time case 1 runs, so every request fetches the factory anew.
     */
    private final Provider<T2PViewModelFactory> provider;

    private T2PFragmentViewModelModule_ProviderT2PPaymentResultViewModelFactory(T2PFragmentViewModelModule module, Provider<T2PViewModelFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    public T2PPaymentResultViewModel getViewModel() {
        return (T2PPaymentResultViewModel) dispatchPaymentResult(103853, new Object[0]);
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    public static Object routePaymentResult(int opCode, Object... args) {
        // Remainder against a divisor recomputed per call; a zero divisor throws
        // ArithmeticException rather than reaching default.
        switch (opCode % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 3:
                // Casts args[0] to the module and args[1] to Provider; wrong order or type throws
                // ClassCastException.
                return new T2PFragmentViewModelModule_ProviderT2PPaymentResultViewModelFactory((T2PFragmentViewModelModule) args[0], (Provider) args[1]);
            case 4:
                // Null from the module triggers NullPointerException in checkNotNullFromProvides
                // instead of being returned.
                return (T2PPaymentResultViewModel) Preconditions.checkNotNullFromProvides(((T2PFragmentViewModelModule) args[0]).providePaymentResultViewModel((T2PViewModelFactory) args[1]));
            default:
                return null;
        }
    }

    public static T2PFragmentViewModelModule_ProviderT2PPaymentResultViewModelFactory create(T2PFragmentViewModelModule module, Provider<T2PViewModelFactory> provider) {
        // 3 % d equals 3 whenever the divisor's magnitude exceeds 3, which reaches the constructor
        // case. With a divisor of 1, 2 or 3, or its negative, the remainder is 0 or 1 and default
        // returns null.
        return (T2PFragmentViewModelModule_ProviderT2PPaymentResultViewModelFactory) routePaymentResult(3, module, provider);
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    private Object dispatchPaymentResult(int paymentResult, Object... callSites) {
        switch (paymentResult % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 1:
                // The factory is obtained before the static call, so provider.get() runs even when
                // that call returns null.
                return providerT2PPaymentResultViewModel(module, provider.get());
            case 875:
                return getViewModel();
            default:
                return null;
        }
    }

    public Object invoke(int opCode, Object... args) {
        // Hands args through to the router, which ignores them in both cases.
        return dispatchPaymentResult(opCode, args);
    }

    public static T2PPaymentResultViewModel providerT2PPaymentResultViewModel(T2PFragmentViewModelModule instance, T2PViewModelFactory factory) {
        return (T2PPaymentResultViewModel) routePaymentResult(215126, instance, factory);
    }

    @Override
    public Object get() {
        // Declared to return Object because the raw Provider interface is implemented.
        return dispatchPaymentResult(78764, new Object[0]);
    }
}
