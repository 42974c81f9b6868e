/*
 * Supplies a T2PPaymentDetailViewModel through Dagger's Provider contract by pairing a
 * T2PFragmentViewModelModule with a provider of T2PViewModelFactory. Every public entry forwards a
 * fixed opcode to one of two switch routers. The static router either builds this factory or asks
 * the module for the view model. The instance router first pulls a T2PViewModelFactory from the
 * stored provider and then hands both to the static path. The case that runs depends on each
 * opcode's remainder against a value read from RandomSource at call time, so any entry can return
 * null instead of an object.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.ui.search.detail.T2PPaymentDetailViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PFragmentViewModelModule_ProviderT2PPaymentDetailViewModelFactory implements Provider {
    /**
     * Its providePaymentDetailViewModel builds the result. Set once by the constructor and never
     * reassigned.
     */
    private final T2PFragmentViewModelModule module;
    /**
     * Queried on every case-1 dispatch, so no T2PViewModelFactory is cached in this class.
     */
    private final Provider<T2PViewModelFactory> provider;

    private T2PFragmentViewModelModule_ProviderT2PPaymentDetailViewModelFactory(T2PFragmentViewModelModule module, Provider<T2PViewModelFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    public T2PPaymentDetailViewModel getViewModel() {
        return (T2PPaymentDetailViewModel) dispatchPaymentDetail(285594, new Object[0]);
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    public static Object routePaymentDetail(int opCode, Object... args) {
        // The divisor is recomputed from RandomSource.nextInt() on each call. A divisor of zero
        // makes % throw ArithmeticException. Java's remainder takes the dividend's sign, so the
        // positive constants passed here never reach a negative case.
        switch (opCode % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 3:
                // args must hold the module and then the provider, in that order; a mismatched
                // type fails the cast with ClassCastException.
                return new T2PFragmentViewModelModule_ProviderT2PPaymentDetailViewModelFactory((T2PFragmentViewModelModule) args[0], (Provider) args[1]);
            case 4:
                // checkNotNullFromProvides throws NullPointerException when the module returns
                // null, so this branch yields a view model or fails.
                return (T2PPaymentDetailViewModel) Preconditions.checkNotNullFromProvides(((T2PFragmentViewModelModule) args[0]).providePaymentDetailViewModel((T2PViewModelFactory) args[1]));
            default:
                // Any other remainder gives null, which every caller casts and returns unchanged.
                return null;
        }
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    private Object dispatchPaymentDetail(int paymentDetail, Object... callSites) {
        switch (paymentDetail % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 1:
                // provider.get() runs before delegating, so a factory is requested even if the
                // static router then falls to its default.
                return providerT2PPaymentDetailViewModel(module, provider.get());
            case 875:
                return getViewModel();
            default:
                return null;
        }
    }

    public Object invoke(int opCode, Object... args) {
        return dispatchPaymentDetail(opCode, args);
    }

    public static T2PFragmentViewModelModule_ProviderT2PPaymentDetailViewModelFactory create(T2PFragmentViewModelModule module, Provider<T2PViewModelFactory> provider) {
        // The constructor is private, so instances come only from case 3 of the router.
        return (T2PFragmentViewModelModule_ProviderT2PPaymentDetailViewModelFactory) routePaymentDetail(140945, module, provider);
    }

    public static T2PPaymentDetailViewModel providerT2PPaymentDetailViewModel(T2PFragmentViewModelModule instance, T2PViewModelFactory factory) {
        return (T2PPaymentDetailViewModel) routePaymentDetail(337523, instance, factory);
    }

    @Override
    public Object get() {
        // Returns Object because the class implements the raw Provider type.
        return dispatchPaymentDetail(197452, new Object[0]);
    }
}
