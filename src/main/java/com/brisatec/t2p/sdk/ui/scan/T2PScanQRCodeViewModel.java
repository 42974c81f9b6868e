package com.brisatec.t2p.sdk.ui.scan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.location.T2PLocationManager;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.element.WalletEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLReqData0200000000Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.loader.PaymentResultCallback;

/**
 * The QR-code scanner page of a QR payment: shows the amount and the merchant's wallets, and sends the scanned code
 * as the payment (request 0200, answered to PaymentResultCallback). Written from its callers (T2PScanQRCodeFragment,
 * PaymentResultCallback).
 */
public class T2PScanQRCodeViewModel extends T2PBaseViewModel {
    private final T2PUserRepository userRepository;
    private final T2PTransactionRepository transactionRepository;
    private final WSDLManager wsdlManager;
    private final PrefManager prefManager;
    private final T2PLocationManager locationManager;

    private final MutableLiveData<ArrayList<WalletEnum>> walletEnumListData = new MutableLiveData<>();
    public final LiveData<ArrayList<WalletEnum>> walletEnumList = walletEnumListData;
    private final MutableLiveData<String> amountData = new MutableLiveData<>();
    public final LiveData<String> amount = amountData;
    private final MutableLiveData<Boolean> transactionResultData = new MutableLiveData<>();
    public final LiveData<Boolean> transactionResult = transactionResultData;
    /** True from a scan until the server answers: further scans are ignored meanwhile. */
    private final MutableLiveData<Boolean> requesting = new MutableLiveData<>(Boolean.FALSE);

    public T2PScanQRCodeViewModel(Gson gson, CTBCTapToPhoneSDK sdk, T2PResourceProvider resourceProvider,
                                  T2PUserRepository userRepository, T2PTransactionRepository transactionRepository,
                                  WSDLManager wsdlManager, PrefManager prefManager, T2PLocationManager locationManager) {
        super(gson, sdk, resourceProvider);
        this.userRepository = userRepository;
        this.transactionRepository = transactionRepository;
        this.wsdlManager = wsdlManager;
        this.prefManager = prefManager;
        this.locationManager = locationManager;
        userRepository.updateTimeoutLimit();
        int total = transactionRepository.getPaymentRequest() != null ? transactionRepository.getPaymentRequest().getAmount() : 0;
        amountData.setValue(EncodeUtil.convertThousandSeparator(total));
        ArrayList<WalletEnum> wallets = new ArrayList<>();
        WSDLRootResponse login = userRepository.getWSDL1003Response();
        if (login != null && login.getAdditionalData() != null
                && ((WSDLAdditionalData1003Response) login.getAdditionalData()).getWalletResult() != null) {
            for (WSDLAdditionalData1003Response.WalletResultItem item
                    : ((WSDLAdditionalData1003Response) login.getAdditionalData()).getWalletResult().getResults()) {
                WalletEnum wallet = WalletEnum.findById(item.getWalletId());
                if (wallet != null) wallets.add(wallet);
            }
        }
        walletEnumListData.setValue(wallets);
    }

    /** A scanned code: the payment goes to the server with the code as its card token. */
    public void payment(String content) {
        if (Boolean.TRUE.equals(requesting.getValue()) || content == null || content.isEmpty()) return;
        requesting.setValue(Boolean.TRUE);
        mProgressBar.setValue(Boolean.TRUE);
        locationManager.getLocation((latitude, longitude) -> {
            WSDLMPS10Request request = newPaymentRequest(prefManager, userRepository, T2PMethodEnum.QRPayment,
                    transactionRepository.getPaymentRequest(), latitude, longitude);
            ((WSDLReqData0200000000Request) request.getReqData()).setCardToken(content);
            wsdlManager.sendByRx(request, new PaymentResultCallback(this));
        });
    }

    /** The driver closes the scanner: the job ends as cancelled. */
    public void cancelPayment() {
        onError(T2PError.T030);
    }

    // Accessors of PaymentResultCallback.

    public static MutableLiveData<Boolean> loadingData(T2PScanQRCodeViewModel viewModel) {
        return viewModel.mProgressBar;
    }

    public static MutableLiveData<Boolean> requestingData(T2PScanQRCodeViewModel viewModel) {
        return viewModel.requesting;
    }

    public static MutableLiveData<Boolean> paymentSuccessData(T2PScanQRCodeViewModel viewModel) {
        return viewModel.transactionResultData;
    }

    public static T2PTransactionRepository repository(T2PScanQRCodeViewModel viewModel) {
        return viewModel.transactionRepository;
    }

    public static void postFailError(T2PScanQRCodeViewModel viewModel, T2PError error) {
        viewModel.requesting.postValue(Boolean.FALSE);
        viewModel.onError(error);
    }

    public static void handleResponseError(T2PScanQRCodeViewModel viewModel, WSDLRootResponse response) {
        viewModel.onError(response);
    }
}
