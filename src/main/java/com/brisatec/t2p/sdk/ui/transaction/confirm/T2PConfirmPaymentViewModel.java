package com.brisatec.t2p.sdk.ui.transaction.confirm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brisatec.t2p.sdk.base.T2PBasePaymentRequest;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.location.T2PLocationManager;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.data.PacketCard;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0200000000Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0400000000Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLReqData0200000000Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.loader.ConfirmPaymentCallback;
import app.loader.ConfirmPaymentCallback2;

/**
 * The confirm page of a card payment (also of an installment or bonus-points payment, whose stage or product code the
 * pages before it stored): shows the payment; on confirm sends it (request 0200 with the card the kernel read,
 * answered to ConfirmPaymentCallback) and, approved, goes on to the signature board. A request that gets no answer is
 * reversed (0400, ConfirmPaymentCallback2) before the job fails. Written from its callers.
 */
public class T2PConfirmPaymentViewModel extends T2PBaseViewModel {
    private final T2PUserRepository userRepository;
    private final T2PTransactionRepository repository;
    private final WSDLManager wsdlManager;
    private final PrefManager prefManager;
    private final T2PLocationManager locationManager;

    private final MutableLiveData<String> transactionTypeData = new MutableLiveData<>();
    public final LiveData<String> transactionType = transactionTypeData;
    private final MutableLiveData<String> totalAmountData = new MutableLiveData<>();
    public final LiveData<String> totalAmount = totalAmountData;
    private final MutableLiveData<String> transactionTimeData = new MutableLiveData<>();
    public final LiveData<String> transactionTime = transactionTimeData;
    private final MutableLiveData<String> errorMessageData = new MutableLiveData<>();
    public final LiveData<String> errorMessage = errorMessageData;
    private final MutableLiveData<Boolean> successData = new MutableLiveData<>();
    public final LiveData<Boolean> success = successData;
    private final MutableLiveData<Boolean> showSignatureBoardData = new MutableLiveData<>();
    public final LiveData<Boolean> showSignatureBoard = showSignatureBoardData;
    /** True while the payment is on its way: the confirm button is off meanwhile. */
    private final MutableLiveData<Boolean> processingData = new MutableLiveData<>(Boolean.FALSE);
    public final LiveData<Boolean> processing = processingData;

    private WSDLMPS10Request lastRequest;

    public T2PConfirmPaymentViewModel(Gson gson, CTBCTapToPhoneSDK sdk, T2PResourceProvider resourceProvider,
                                      T2PUserRepository userRepository, T2PTransactionRepository repository,
                                      WSDLManager wsdlManager, PrefManager prefManager, T2PLocationManager locationManager) {
        super(gson, sdk, resourceProvider);
        this.userRepository = userRepository;
        this.repository = repository;
        this.wsdlManager = wsdlManager;
        this.prefManager = prefManager;
        this.locationManager = locationManager;
        userRepository.updateTimeoutLimit();
        T2PMethodEnum method = userRepository.getMethodEnum();
        if (method != null) {
            transactionTypeData.setValue(repository.getTransactionType(resourceProvider, method.getTIDType(), method.getTxKind()));
        }
        T2PBasePaymentRequest payment = repository.getPaymentRequest();
        totalAmountData.setValue(EncodeUtil.convertThousandSeparator(payment != null ? payment.getAmount() : 0));
        transactionTimeData.setValue(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN).format(new Date()));
    }

    /** The driver confirms: the payment goes to the server with the card's data. */
    public void confirm() {
        if (Boolean.TRUE.equals(processingData.getValue())) return;
        processingData.setValue(Boolean.TRUE);
        mProgressBar.setValue(Boolean.TRUE);
        errorMessageData.setValue("");
        locationManager.getLocation((latitude, longitude) -> {
            T2PMethodEnum method = userRepository.getMethodEnum();
            WSDLMPS10Request request = newPaymentRequest(prefManager, userRepository, method, repository.getPaymentRequest(),
                    latitude, longitude);
            WSDLAdditionalData0200000000Request additionalData = (WSDLAdditionalData0200000000Request) request.getAdditionalData();
            WSDLReqData0200000000Request reqData = (WSDLReqData0200000000Request) request.getReqData();
            PacketCard card = repository.getPacketCard();
            if (card != null) {
                if (card.rawData != null) additionalData.setEMVTag(EncodeUtil.toHex(card.rawData.combine()));
                reqData.setPOSEntryMode(card.entryMode);
                reqData.setCardToken(card.cardNo);
            }
            if (method == T2PMethodEnum.IPayment) additionalData.setStage(repository.getStage());
            if (method == T2PMethodEnum.RPayment) additionalData.setProductCode(repository.getProductCode());
            lastRequest = request;
            wsdlManager.sendByRx(request, new ConfirmPaymentCallback(this));
        });
    }

    /** The driver cancels before confirming: nothing was sent, the job ends as cancelled. */
    public void cancel() {
        onError(T2PError.T030);
    }

    /** The payment was approved: on to the signature. */
    public void nextTo() {
        mProgressBar.postValue(Boolean.FALSE);
        showSignatureBoardData.postValue(Boolean.TRUE);
    }

    // Accessors of ConfirmPaymentCallback.

    public static MutableLiveData<Boolean> getProcessingLiveData(T2PConfirmPaymentViewModel viewModel) {
        return viewModel.processingData;
    }

    public static MutableLiveData<Boolean> getLoadingLiveData(T2PConfirmPaymentViewModel viewModel) {
        return viewModel.mProgressBar;
    }

    public static MutableLiveData<Boolean> getSuccessLiveData(T2PConfirmPaymentViewModel viewModel) {
        return viewModel.successData;
    }

    public static MutableLiveData<String> getErrorMessageLiveData(T2PConfirmPaymentViewModel viewModel) {
        return viewModel.errorMessageData;
    }

    public static T2PTransactionRepository getRepository(T2PConfirmPaymentViewModel viewModel) {
        return viewModel.repository;
    }

    /** The SDK keeps the last approved payment's EJNO. */
    public static Object getDataStore(T2PConfirmPaymentViewModel viewModel) {
        return viewModel.mSDK;
    }

    public static PrefManager getPrefManager(T2PConfirmPaymentViewModel viewModel) {
        return viewModel.prefManager;
    }

    public static T2PMethodEnum getMethod(T2PConfirmPaymentViewModel viewModel) {
        return viewModel.userRepository.getMethodEnum();
    }

    /** The payment was refused: the page may be confirmed again (installment and bonus-points payments). */
    public static void finishProcessing(T2PConfirmPaymentViewModel viewModel) {
        viewModel.processingData.postValue(Boolean.FALSE);
        viewModel.mProgressBar.postValue(Boolean.FALSE);
    }

    public static void onResponseFailed(T2PConfirmPaymentViewModel viewModel, WSDLRootResponse response) {
        viewModel.onError(response);
    }

    /** No answer: the payment may have reached the server, so it is reversed before the job fails. */
    public static void onRequestFailed(T2PConfirmPaymentViewModel viewModel, T2PError error) {
        viewModel.processingData.postValue(Boolean.FALSE);
        if (viewModel.lastRequest != null) {
            WSDLMPS10Request reversal = newRequest(viewModel.prefManager, viewModel.userRepository);
            WSDLAdditionalData0400000000Request additionalData =
                    new WSDLAdditionalData0400000000Request(viewModel.userRepository.getMethodEnum());
            additionalData.setSID(sessionId(viewModel.userRepository));
            additionalData.setLastSendTime(new SimpleDateFormat("yyyyMMddHHmmss", Locale.TAIWAN).format(new Date()));
            PacketCard card = viewModel.repository.getPacketCard();
            if (card != null) additionalData.setPrimaryAcctNum(card.cardNo);
            reversal.setAdditionalData(additionalData);
            viewModel.wsdlManager.sendByRx(reversal, new ConfirmPaymentCallback2(viewModel));
        }
        viewModel.onError(error);
    }
}
