/*
 * Hands out a T2PSendSignatureBottomSheetViewModel through Dagger's Provider, built by the
 * module's provideSendSignatureBottomSheetViewModel from a T2PViewModelFactory. A private
 * constructor keeps the module and factory provider. Static create and provision calls go to
 * routeSendSignature, and instance calls go to dispatchSendSignature, which resolves a factory and
 * then uses the static provision path. In both switches the case comes from the opcode's remainder
 * against a value obtained from RandomSource on that call, so each entry's result may be null
 * depending on that value.
 */
package com.brisatec.t2p.sdk.di.module;

import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.ui.transaction.send.T2PSendSignatureBottomSheetViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loader.RandomSource;

public final class T2PFragmentViewModelModule_ProviderT2PSendSignatureBottomSheetViewModelFactory implements Provider {
    /**
     * Module whose provideSendSignatureBottomSheetViewModel is called in case 4; never reassigned.
     */
    private final T2PFragmentViewModelModule module;
    /**
     * Supplies a factory through get() on each case-1 dispatch.
     */
    private final Provider<T2PViewModelFactory> provider;

    private T2PFragmentViewModelModule_ProviderT2PSendSignatureBottomSheetViewModelFactory(T2PFragmentViewModelModule module, Provider<T2PViewModelFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static T2PFragmentViewModelModule_ProviderT2PSendSignatureBottomSheetViewModelFactory create(T2PFragmentViewModelModule module, Provider<T2PViewModelFactory> provider) {
        // Instances exist only via case 3 of this router; a different remainder makes create
        // return null.
        return (T2PFragmentViewModelModule_ProviderT2PSendSignatureBottomSheetViewModelFactory) routeSendSignature(211416, module, provider);
    }

    public static T2PSendSignatureBottomSheetViewModel providerT2PSendSignatureBottomSheetViewModel(T2PFragmentViewModelModule instance, T2PViewModelFactory factory) {
        // Passes the module and factory as the two varargs that case 4 casts back.
        return (T2PSendSignatureBottomSheetViewModel) routeSendSignature(237380, instance, factory);
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    public static Object routeSendSignature(int opCode, Object... args) {
        // RandomSource.nextInt() is called per invocation. A zero divisor throws
        // ArithmeticException, and positive opcodes yield non-negative remainders.
        switch (opCode % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 3:
                // Casts args[0] and args[1]; any other order or type throws ClassCastException.
                return new T2PFragmentViewModelModule_ProviderT2PSendSignatureBottomSheetViewModelFactory((T2PFragmentViewModelModule) args[0], (Provider) args[1]);
            case 4:
                // If the module returns null, checkNotNullFromProvides throws
                // NullPointerException.
                return (T2PSendSignatureBottomSheetViewModel) Preconditions.checkNotNullFromProvides(((T2PFragmentViewModelModule) args[0]).provideSendSignatureBottomSheetViewModel((T2PViewModelFactory) args[1]));
            default:
                // Falls back to null for all other remainders.
                return null;
        }
    }

    // Picks the operation from the opcode's remainder against the runtime key.
    private Object dispatchSendSignature(int sendSignature, Object... callSites) {
        switch (sendSignature % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 1:
                // provider.get() runs before the static call regardless of that call's outcome.
                return providerT2PSendSignatureBottomSheetViewModel(module, provider.get());
            case 875:
                return getViewModel();
            default:
                return null;
        }
    }

    public Object invoke(int opCode, Object... args) {
        // Exposes the private dispatcher; supplied args are ignored by both cases.
        return dispatchSendSignature(opCode, args);
    }

    @Override
    public Object get() {
        // Returns Object since the raw Provider interface is implemented.
        return dispatchSendSignature(223415, new Object[0]);
    }

    public T2PSendSignatureBottomSheetViewModel getViewModel() {
        return (T2PSendSignatureBottomSheetViewModel) dispatchSendSignature(133525, new Object[0]);
    }
}
