/*
 * Serves a T2PSignatureBoardViewModel as a Dagger Provider, made by provideSignatureBoardViewModel
 * on a T2PFragmentViewModelModule. Static methods pass an opcode and two arguments to
 * routeSignatureBoard. That switch either instantiates this class or provides the view model with
 * a null check. Instance methods call dispatchSignatureBoard, which draws a T2PViewModelFactory
 * from the stored provider and reuses the static provision method. The selected case always
 * depends on a remainder computed against a fresh RandomSource value, so every entry can return
 * null at run time.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.ui.transaction.signature.T2PSignatureBoardViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PFragmentViewModelModule_ProviderT2PSignatureBoardViewModelFactory implements Provider {
    /**
     * Receiver of provideSignatureBoardViewModel in case 4; set only by the constructor.
     */
    private final T2PFragmentViewModelModule module;
    /**
     * Called through get() in case 1, once per dispatch.
     */
    private final Provider<T2PViewModelFactory> provider;

    private T2PFragmentViewModelModule_ProviderT2PSignatureBoardViewModelFactory(T2PFragmentViewModelModule module, Provider<T2PViewModelFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static T2PFragmentViewModelModule_ProviderT2PSignatureBoardViewModelFactory create(T2PFragmentViewModelModule module, Provider<T2PViewModelFactory> provider) {
        // Sole path to an instance, since the constructor is private.
        return (T2PFragmentViewModelModule_ProviderT2PSignatureBoardViewModelFactory) routeSignatureBoard(96437, module, provider);
    }

    public static T2PSignatureBoardViewModel providerT2PSignatureBoardViewModel(T2PFragmentViewModelModule instance, T2PViewModelFactory factory) {
        // Packs the module and factory into the varargs that case 4 unpacks by cast.
        return (T2PSignatureBoardViewModel) routeSignatureBoard(25967, instance, factory);
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    private Object dispatchSignatureBoard(int signatureBoard, Object... callSites) {
        // A new divisor comes from RandomSource.nextInt() on each call; zero throws
        // ArithmeticException.
        switch (signatureBoard % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 1:
                // Obtains the factory before delegating, so the provider is consulted even if null
                // comes back.
                return providerT2PSignatureBoardViewModel(module, provider.get());
            case 875:
                return getViewModel();
            default:
                return null;
        }
    }

    public Object invoke(int opCode, Object... args) {
        // Exposes the private dispatcher; any args given are ignored.
        return dispatchSignatureBoard(opCode, args);
    }

    public T2PSignatureBoardViewModel getViewModel() {
        return (T2PSignatureBoardViewModel) dispatchSignatureBoard(100144, new Object[0]);
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    public static Object routeSignatureBoard(int opCode, Object... args) {
        // With positive opcodes the remainder is never negative, so only cases 3, 4 or default
        // apply.
        switch (opCode % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 3:
                // args[0] must be the module and args[1] the provider, or the cast throws
                // ClassCastException.
                return new T2PFragmentViewModelModule_ProviderT2PSignatureBoardViewModelFactory((T2PFragmentViewModelModule) args[0], (Provider) args[1]);
            case 4:
                // A null module result becomes NullPointerException through
                // checkNotNullFromProvides.
                return (T2PSignatureBoardViewModel) Preconditions.checkNotNullFromProvides(((T2PFragmentViewModelModule) args[0]).provideSignatureBoardViewModel((T2PViewModelFactory) args[1]));
            default:
                return null;
        }
    }

    @Override
    public Object get() {
        // Returns Object because the raw Provider interface is implemented.
        return dispatchSignatureBoard(230833, new Object[0]);
    }
}
