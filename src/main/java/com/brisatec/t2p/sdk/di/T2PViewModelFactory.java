package com.brisatec.t2p.sdk.di;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.core.location.T2PLocationManager;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.repository.T2PRepositoryFactory;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;
import com.brisatec.t2p.sdk.ui.scan.T2PScanQRCodeViewModel;
import com.brisatec.t2p.sdk.ui.search.detail.T2PPaymentDetailViewModel;
import com.brisatec.t2p.sdk.ui.transaction.confirm.T2PConfirmPaymentViewModel;
import com.brisatec.t2p.sdk.ui.transaction.installments.T2PConfirmInstallmentsViewModel;
import com.brisatec.t2p.sdk.ui.transaction.proximity.T2PProximityCardViewModel;
import com.brisatec.t2p.sdk.ui.transaction.redeem.T2PConfirmRedeemBonusPointsViewModel;
import com.brisatec.t2p.sdk.ui.transaction.send.T2PSendSignatureBottomSheetViewModel;
import com.brisatec.t2p.sdk.ui.transaction.signature.T2PSignatureBoardViewModel;
import com.brisatec.t2p.sdk.ui.search.T2PPaymentSearchViewModel;
import com.brisatec.t2p.sdk.ui.settle.T2PSettlePaymentViewModel;
import com.brisatec.t2p.sdk.ui.transaction.information.T2PTransactionInformationViewModel;
import com.brisatec.t2p.sdk.ui.transaction.result.T2PPaymentResultViewModel;
import com.google.gson.Gson;

/**
 * Builds the SDK's view models (its screen's and its pages') from the SDK graph's services and the repositories of its repository factory.
 */
public class T2PViewModelFactory implements ViewModelProvider.Factory {
    private final T2PRepositoryFactory repositoryFactory;
    private final Gson gson;
    private final T2PKeystore keystore;
    private final SDKManager sdkManager;
    private final WSDLManager wsdlManager;
    private final PrefManager prefManager;
    private final CTBCTapToPhoneSDK sdk;
    private final T2PResourceProvider resourceProvider;
    private final T2PLocationManager locationManager;

    public T2PViewModelFactory(T2PRepositoryFactory repositoryFactory, Gson gson, T2PKeystore keystore, SDKManager sdkManager,
                               WSDLManager wsdlManager, PrefManager prefManager, CTBCTapToPhoneSDK sdk,
                               T2PResourceProvider resourceProvider, T2PLocationManager locationManager) {
        this.repositoryFactory = repositoryFactory;
        this.gson = gson;
        this.keystore = keystore;
        this.sdkManager = sdkManager;
        this.wsdlManager = wsdlManager;
        this.prefManager = prefManager;
        this.sdk = sdk;
        this.resourceProvider = resourceProvider;
        this.locationManager = locationManager;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass == T2PMainViewModel.class) {
            return (T) new T2PMainViewModel(repositoryFactory, gson, keystore, sdkManager, wsdlManager, prefManager, sdk,
                    resourceProvider, locationManager);
        }
        if (modelClass == T2PSettlePaymentViewModel.class) {
            return (T) new T2PSettlePaymentViewModel(gson, sdk, resourceProvider, repositoryFactory.getSettleRepository(),
                    prefManager, wsdlManager, locationManager, repositoryFactory.getUserRepository());
        }
        if (modelClass == T2PPaymentSearchViewModel.class) {
            return (T) new T2PPaymentSearchViewModel(gson, sdk, repositoryFactory.getUserRepository(),
                    repositoryFactory.getCancelTransactionRepository(), resourceProvider,
                    repositoryFactory.getRefundTransactionRepository(), repositoryFactory.getCheckRepository(),
                    locationManager, prefManager, wsdlManager);
        }
        if (modelClass == T2PPaymentResultViewModel.class) {
            return (T) new T2PPaymentResultViewModel(gson, sdk, repositoryFactory.getUserRepository(),
                    repositoryFactory.getTransactionRepository(), resourceProvider,
                    repositoryFactory.getCancelTransactionRepository(), repositoryFactory.getRefundTransactionRepository());
        }
        if (modelClass == T2PTransactionInformationViewModel.class) {
            return (T) new T2PTransactionInformationViewModel(gson, sdk, repositoryFactory.getUserRepository(),
                    repositoryFactory.getTransactionRepository(), resourceProvider, prefManager,
                    repositoryFactory.getCancelTransactionRepository(), repositoryFactory.getRefundTransactionRepository(),
                    repositoryFactory.getCheckRepository());
        }
        if (modelClass == T2PProximityCardViewModel.class) {
            return (T) new T2PProximityCardViewModel(gson, sdk, resourceProvider, repositoryFactory.getUserRepository(),
                    repositoryFactory.getTransactionRepository(), repositoryFactory.getRefundTransactionRepository(),
                    sdkManager, wsdlManager, prefManager, locationManager);
        }
        if (modelClass == T2PConfirmPaymentViewModel.class) {
            return (T) new T2PConfirmPaymentViewModel(gson, sdk, resourceProvider, repositoryFactory.getUserRepository(),
                    repositoryFactory.getTransactionRepository(), wsdlManager, prefManager, locationManager);
        }
        if (modelClass == T2PConfirmInstallmentsViewModel.class) {
            return (T) new T2PConfirmInstallmentsViewModel(gson, sdk, resourceProvider, repositoryFactory.getUserRepository(),
                    repositoryFactory.getTransactionRepository());
        }
        if (modelClass == T2PConfirmRedeemBonusPointsViewModel.class) {
            return (T) new T2PConfirmRedeemBonusPointsViewModel(gson, sdk, resourceProvider,
                    repositoryFactory.getUserRepository(), repositoryFactory.getTransactionRepository());
        }
        if (modelClass == T2PSignatureBoardViewModel.class) {
            return (T) new T2PSignatureBoardViewModel(gson, sdk, resourceProvider, repositoryFactory.getUserRepository(),
                    repositoryFactory.getTransactionRepository(), wsdlManager, prefManager);
        }
        if (modelClass == T2PSendSignatureBottomSheetViewModel.class) {
            return (T) new T2PSendSignatureBottomSheetViewModel(gson, sdk, resourceProvider,
                    repositoryFactory.getUserRepository(), repositoryFactory.getTransactionRepository(),
                    repositoryFactory.getCancelTransactionRepository(), repositoryFactory.getRefundTransactionRepository(),
                    repositoryFactory.getCheckRepository(), wsdlManager, prefManager);
        }
        if (modelClass == T2PScanQRCodeViewModel.class) {
            return (T) new T2PScanQRCodeViewModel(gson, sdk, resourceProvider, repositoryFactory.getUserRepository(),
                    repositoryFactory.getTransactionRepository(), wsdlManager, prefManager, locationManager);
        }
        if (modelClass == T2PPaymentDetailViewModel.class) {
            return (T) new T2PPaymentDetailViewModel(gson, sdk, resourceProvider, repositoryFactory.getUserRepository(),
                    repositoryFactory.getCancelTransactionRepository(), repositoryFactory.getRefundTransactionRepository(),
                    wsdlManager, prefManager, locationManager);
        }
        throw new IllegalArgumentException("no view model " + modelClass.getName());
    }
}
