/*
 * Builds the fragment-level objects of the payment SDK: a resource provider, an SDK manager and
 * twelve view models, all tied to the one Fragment held from construction. Each provide method
 * forwards a numeric code and its arguments to a single private switch. That switch first reduces
 * the code by a value read from RandomSource, then picks a case. The view model cases fetch
 * through an AndroidX ViewModelProvider owned by the fragment, while the other two cases build new
 * objects from the fragment's activity. The public dispatch method exposes the same switch to
 * outside callers.
 */
package com.brisatec.t2p.sdk.di.module;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProviderImpl;
import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.core.sdk.SDKManagerImpl;
import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.di.scoped.FragmentScoped;
import com.brisatec.t2p.sdk.ui.scan.T2PScanQRCodeViewModel;
import com.brisatec.t2p.sdk.ui.search.T2PPaymentSearchViewModel;
import com.brisatec.t2p.sdk.ui.search.detail.T2PPaymentDetailViewModel;
import com.brisatec.t2p.sdk.ui.settle.T2PSettlePaymentViewModel;
import com.brisatec.t2p.sdk.ui.transaction.confirm.T2PConfirmPaymentViewModel;
import com.brisatec.t2p.sdk.ui.transaction.information.T2PTransactionInformationViewModel;
import com.brisatec.t2p.sdk.ui.transaction.installments.T2PConfirmInstallmentsViewModel;
import com.brisatec.t2p.sdk.ui.transaction.proximity.T2PProximityCardViewModel;
import com.brisatec.t2p.sdk.ui.transaction.redeem.T2PConfirmRedeemBonusPointsViewModel;
import com.brisatec.t2p.sdk.ui.transaction.result.T2PPaymentResultViewModel;
import com.brisatec.t2p.sdk.ui.transaction.send.T2PSendSignatureBottomSheetViewModel;
import com.brisatec.t2p.sdk.ui.transaction.signature.T2PSignatureBoardViewModel;
import com.google.gson.Gson;

import app.loader.RandomSource;

public class T2PFragmentViewModelModule {
    /**
     * The fragment every case works against. Its activity is the context for the resource provider
     * and SDK manager, and the fragment itself owns the store the view models live in. It is set
     * once in the constructor and never reassigned.
     */
    private final Fragment fragment;

    /**
     * Case labels that the reduced operation code is compared against. Each value from 1 to 14
     * selects one object to build. A remainder outside that range matches no label and falls
     * through to the final null.
     */
    private static final int OP_RESOURCE_PROVIDER = 1;
    private static final int OP_SDK_MANAGER = 2;
    private static final int OP_SCAN_QR_CODE = 3;
    private static final int OP_PAYMENT_SEARCH = 4;
    private static final int OP_CONFIRM_INSTALLMENTS = 5;
    private static final int OP_CONFIRM_REDEEM_BONUS_POINTS = 6;
    private static final int OP_PAYMENT_DETAIL = 7;
    private static final int OP_PAYMENT_RESULT = 8;
    private static final int OP_PROXIMITY_CARD = 9;
    private static final int OP_CONFIRM_PAYMENT = 10;
    private static final int OP_SEND_SIGNATURE = 11;
    private static final int OP_SETTLE_PAYMENT = 12;
    private static final int OP_SIGNATURE_BOARD = 13;
    private static final int OP_TRANSACTION_INFORMATION = 14;

    /**
     * Only stores the fragment and builds nothing yet. getActivity() is read later, when a provide
     * method runs, so those calls need the fragment attached at that point.
     */
    public T2PFragmentViewModelModule(Fragment fragment) {
        this.fragment = fragment;
    }

    // The operation code is reduced by a runtime key before a case is chosen.
    private Object dispatchProvision(int op, Object... args) {
        // The divisor is recomputed from RandomSource on every call, so the case reached depends
        // on the value returned at that moment. Java's remainder takes the sign of op, so the
        // positive codes passed in here give a remainder of zero or more.
        switch (op % (RandomSource.nextInt() ^ 0x7C4C1F39)) {
            case OP_RESOURCE_PROVIDER: {
                // Built from the host activity rather than the fragment, and reads no entries from
                // args.
                return new T2PResourceProviderImpl(this.fragment.getActivity());
            }
            case OP_SDK_MANAGER: {
                // args must hold a PrefManager and then a Gson, in that order. A wrong type at
                // either position throws ClassCastException, and fewer than two elements throws
                // ArrayIndexOutOfBoundsException.
                com.brisatec.t2p.sdk.core.pref.PrefManager prefManager = (com.brisatec.t2p.sdk.core.pref.PrefManager) args[0];
                com.google.gson.Gson gson = (com.google.gson.Gson) args[1];
                return new SDKManagerImpl(this.fragment.getActivity(), prefManager, gson);
            }
            case OP_SCAN_QR_CODE: {
                // Every view model case reads the factory from args[0]. ViewModelProvider asks the
                // factory to create the model only when the fragment's store holds no instance of
                // that class yet. Otherwise it returns the stored instance, so repeated calls
                // while the fragment lives yield the same object.
                T2PViewModelFactory viewModelFactory = (T2PViewModelFactory) args[0];
                return new ViewModelProvider(this.fragment, viewModelFactory).get(T2PScanQRCodeViewModel.class);
            }
            case OP_PAYMENT_SEARCH: {
                T2PViewModelFactory viewModelFactory = (T2PViewModelFactory) args[0];
                return new ViewModelProvider(this.fragment, viewModelFactory).get(T2PPaymentSearchViewModel.class);
            }
            case OP_CONFIRM_INSTALLMENTS: {
                T2PViewModelFactory viewModelFactory = (T2PViewModelFactory) args[0];
                return new ViewModelProvider(this.fragment, viewModelFactory).get(T2PConfirmInstallmentsViewModel.class);
            }
            case OP_CONFIRM_REDEEM_BONUS_POINTS: {
                T2PViewModelFactory viewModelFactory = (T2PViewModelFactory) args[0];
                return new ViewModelProvider(this.fragment, viewModelFactory).get(T2PConfirmRedeemBonusPointsViewModel.class);
            }
            case OP_PAYMENT_DETAIL: {
                T2PViewModelFactory viewModelFactory = (T2PViewModelFactory) args[0];
                return new ViewModelProvider(this.fragment, viewModelFactory).get(T2PPaymentDetailViewModel.class);
            }
            case OP_PAYMENT_RESULT: {
                T2PViewModelFactory viewModelFactory = (T2PViewModelFactory) args[0];
                return new ViewModelProvider(this.fragment, viewModelFactory).get(T2PPaymentResultViewModel.class);
            }
            case OP_PROXIMITY_CARD: {
                T2PViewModelFactory viewModelFactory = (T2PViewModelFactory) args[0];
                return new ViewModelProvider(this.fragment, viewModelFactory).get(T2PProximityCardViewModel.class);
            }
            case OP_CONFIRM_PAYMENT: {
                T2PViewModelFactory viewModelFactory = (T2PViewModelFactory) args[0];
                return new ViewModelProvider(this.fragment, viewModelFactory).get(T2PConfirmPaymentViewModel.class);
            }
            case OP_SEND_SIGNATURE: {
                T2PViewModelFactory viewModelFactory = (T2PViewModelFactory) args[0];
                return new ViewModelProvider(this.fragment, viewModelFactory).get(T2PSendSignatureBottomSheetViewModel.class);
            }
            case OP_SETTLE_PAYMENT: {
                T2PViewModelFactory viewModelFactory = (T2PViewModelFactory) args[0];
                return new ViewModelProvider(this.fragment, viewModelFactory).get(T2PSettlePaymentViewModel.class);
            }
            case OP_SIGNATURE_BOARD: {
                T2PViewModelFactory viewModelFactory = (T2PViewModelFactory) args[0];
                return new ViewModelProvider(this.fragment, viewModelFactory).get(T2PSignatureBoardViewModel.class);
            }
            case OP_TRANSACTION_INFORMATION: {
                T2PViewModelFactory viewModelFactory = (T2PViewModelFactory) args[0];
                return new ViewModelProvider(this.fragment, viewModelFactory).get(T2PTransactionInformationViewModel.class);
            }
        }
        // Reached when the remainder matches no case label. Callers cast this result, and the cast
        // lets null through unchanged.
        return null;
    }

    @FragmentScoped
    T2PScanQRCodeViewModel provideScanQRCodeViewModel(T2PViewModelFactory viewModelFactory) {
        // Hands the factory on as args[0], the slot every view model case reads. Which case runs
        // is decided by this code's remainder after the runtime reduction.
        return (T2PScanQRCodeViewModel) dispatchProvision(311559, viewModelFactory);
    }

    T2PResourceProvider provideResourceProvider() {
        // Passes an empty argument array, which fits the resource-provider case because it reads
        // nothing from args. A case that reads args would throw on this call.
        return (T2PResourceProvider) dispatchProvision(200287);
    }

    @FragmentScoped
    T2PConfirmRedeemBonusPointsViewModel provideConfirmRedeemBonusPointsViewModel(T2PViewModelFactory viewModelFactory) {
        // Like the other view model providers, it passes its own code and the factory, and casts
        // whatever the switch returns.
        return (T2PConfirmRedeemBonusPointsViewModel) dispatchProvision(59350, viewModelFactory);
    }

    @FragmentScoped
    T2PPaymentSearchViewModel providePaymentSearchViewModel(T2PViewModelFactory viewModelFactory) {
        return (T2PPaymentSearchViewModel) dispatchProvision(159491, viewModelFactory);
    }

    @FragmentScoped
    T2PSignatureBoardViewModel provideSignatureBoardViewModel(T2PViewModelFactory viewModelFactory) {
        return (T2PSignatureBoardViewModel) dispatchProvision(126119, viewModelFactory);
    }

    @FragmentScoped
    T2PPaymentResultViewModel providePaymentResultViewModel(T2PViewModelFactory viewModelFactory) {
        return (T2PPaymentResultViewModel) dispatchProvision(148368, viewModelFactory);
    }

    @FragmentScoped
    T2PTransactionInformationViewModel provideTransactionInformationViewModel(T2PViewModelFactory viewModelFactory) {
        return (T2PTransactionInformationViewModel) dispatchProvision(196591, viewModelFactory);
    }

    @FragmentScoped
    T2PSendSignatureBottomSheetViewModel provideSendSignatureBottomSheetViewModel(T2PViewModelFactory viewModelFactory) {
        return (T2PSendSignatureBottomSheetViewModel) dispatchProvision(241096, viewModelFactory);
    }

    @FragmentScoped
    T2PSettlePaymentViewModel provideSettlePaymentViewModel(T2PViewModelFactory viewModelFactory) {
        return (T2PSettlePaymentViewModel) dispatchProvision(74192, viewModelFactory);
    }

    @FragmentScoped
    T2PConfirmInstallmentsViewModel provideConfirmInstallmentsViewModel(T2PViewModelFactory viewModelFactory) {
        return (T2PConfirmInstallmentsViewModel) dispatchProvision(281889, viewModelFactory);
    }

    @FragmentScoped
    T2PConfirmPaymentViewModel provideConfirmPaymentViewModel(T2PViewModelFactory viewModelFactory) {
        return (T2PConfirmPaymentViewModel) dispatchProvision(66772, viewModelFactory);
    }

    @FragmentScoped
    T2PProximityCardViewModel provideProximityCardViewModel(T2PViewModelFactory viewModelFactory) {
        return (T2PProximityCardViewModel) dispatchProvision(122406, viewModelFactory);
    }

    @FragmentScoped
    T2PPaymentDetailViewModel providePaymentDetailViewModel(T2PViewModelFactory viewModelFactory) {
        return (T2PPaymentDetailViewModel) dispatchProvision(263346, viewModelFactory);
    }

    SDKManager provideSDKManager(PrefManager prefManager, Gson gson) {
        // Places prefManager at args[0] and gson at args[1], the positions the SDK manager case
        // reads them from.
        return (SDKManager) dispatchProvision(352357, prefManager, gson);
    }

    /**
     * Public entry to the same switch. The args array is passed on as is, so the caller must lay
     * it out exactly as the chosen case expects.
     */
    public Object dispatch(int op, Object... args) {
        return dispatchProvision(op, args);
    }
}
