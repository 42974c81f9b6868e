/*
 * Builds a T2PProximityCardViewModel on request, wrapping a T2PFragmentViewModelModule and a
 * provider of T2PViewModelFactory as Dagger's Provider. Static entries route an opcode and their
 * arguments to routeProximityCard. That method either instantiates this class or calls
 * provideProximityCardViewModel with a null check. Instance entries go through
 * dispatchProximityCard, which fetches the factory from the stored provider before calling the
 * static path. Both switches take the opcode's remainder against a divisor drawn from RandomSource
 * each time, so outcomes, including a null return, are settled only at run time.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.ui.transaction.proximity.T2PProximityCardViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PFragmentViewModelModule_ProviderT2PProximityCardViewModelFactory implements Provider {
    /**
     * Target of provideProximityCardViewModel in case 4; fixed after construction.
     */
    private final T2PFragmentViewModelModule module;
    /**
     * Asked for a factory on every case-1 dispatch; nothing is cached here.
     */
    private final Provider<T2PViewModelFactory> provider;

    private T2PFragmentViewModelModule_ProviderT2PProximityCardViewModelFactory(T2PFragmentViewModelModule module, Provider<T2PViewModelFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static T2PFragmentViewModelModule_ProviderT2PProximityCardViewModelFactory create(T2PFragmentViewModelModule module, Provider<T2PViewModelFactory> provider) {
        // Only way to obtain an instance, since the constructor is private; yields null if the
        // remainder misses case 3.
        return (T2PFragmentViewModelModule_ProviderT2PProximityCardViewModelFactory) routeProximityCard(55638, module, provider);
    }

    public static T2PProximityCardViewModel providerT2PProximityCardViewModel(T2PFragmentViewModelModule instance, T2PViewModelFactory factory) {
        return (T2PProximityCardViewModel) routeProximityCard(215126, instance, factory);
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    public static Object routeProximityCard(int opCode, Object... args) {
        // RandomSource.nextInt() is read anew on each call. Zero as the divisor throws
        // ArithmeticException, and positive opcodes only give non-negative remainders.
        switch (opCode % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 3:
                // Expects the module in args[0] and the provider in args[1]; other types fail the
                // cast.
                return new T2PFragmentViewModelModule_ProviderT2PProximityCardViewModelFactory((T2PFragmentViewModelModule) args[0], (Provider) args[1]);
            case 4:
                // A null from the module is turned into NullPointerException by
                // checkNotNullFromProvides.
                return (T2PProximityCardViewModel) Preconditions.checkNotNullFromProvides(((T2PFragmentViewModelModule) args[0]).provideProximityCardViewModel((T2PViewModelFactory) args[1]));
            default:
                // Unmatched remainders give null, which the typed callers cast and pass on.
                return null;
        }
    }

    public T2PProximityCardViewModel getViewModel() {
        return (T2PProximityCardViewModel) dispatchProximityCard(300430, new Object[0]);
    }

    @Override
    public Object get() {
        // Object return comes from the raw Provider interface.
        return dispatchProximityCard(145526, new Object[0]);
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    private Object dispatchProximityCard(int proximityCard, Object... callSites) {
        switch (proximityCard % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 1:
                // provider.get() is evaluated before the static call, whatever that call returns.
                return providerT2PProximityCardViewModel(module, provider.get());
            case 875:
                return getViewModel();
            default:
                return null;
        }
    }

    public Object invoke(int opCode, Object... args) {
        // Public pass-through; args reach the router but neither case uses them.
        return dispatchProximityCard(opCode, args);
    }
}
