package com.brisatec.t2p.sdk.ui.transaction.proximity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.T2PBasePaymentRequest;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.location.T2PLocationManager;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2006Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PRefundTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.loader.CardReadTimer;
import app.loader.ProximityCardCallback;
import app.loader.ProximityCardReadCallback;

/**
 * The card-reading page: shows the amount and the merchant, counts down while the card kernel waits for a card, and
 * when a card is read sends the job on: a payment (or an installment / bonus-points payment) to its confirm page, a
 * refund to the search of the card's settled payments (answer 2006). Running out of time or cancelling ends the job.
 * Written from its callers (the fragment, CardReadTimer, ProximityCardReadCallback, ProximityCardCallback).
 */
public class T2PProximityCardViewModel extends T2PBaseViewModel {
    /** How long the page waits for a card. */
    private static final long READ_TIMEOUT_MS = 60_000L;

    private final T2PUserRepository userRepository;
    private final T2PTransactionRepository paymentRepository;
    private final T2PRefundTransactionRepository refundRepository;
    private final SDKManager sdkManager;
    private final WSDLManager wsdlManager;
    private final PrefManager prefManager;
    private final T2PLocationManager locationManager;

    private final MutableLiveData<String> titleData = new MutableLiveData<>();
    public final LiveData<String> title = titleData;
    private final MutableLiveData<String> merchantNameData = new MutableLiveData<>();
    public final LiveData<String> merchantName = merchantNameData;
    private final MutableLiveData<String> amountData = new MutableLiveData<>();
    public final LiveData<String> amount = amountData;
    private final MutableLiveData<Integer> countdownData = new MutableLiveData<>();
    public final LiveData<Integer> countdown = countdownData;
    private final MutableLiveData<Boolean> beepPlayData = new MutableLiveData<>();
    public final LiveData<Boolean> beepPlay = beepPlayData;
    private final MutableLiveData<Boolean> playRawResourceData = new MutableLiveData<>();
    public final LiveData<Boolean> playRawResource = playRawResourceData;
    private final MutableLiveData<Boolean> timeoutData = new MutableLiveData<>();
    public final LiveData<Boolean> timeout = timeoutData;
    private final MutableLiveData<Boolean> showPaymentInformationData = new MutableLiveData<>();
    public final LiveData<Boolean> showPaymentInformation = showPaymentInformationData;
    private final MutableLiveData<Boolean> confirmPaymentData = new MutableLiveData<>();
    public final LiveData<Boolean> confirmPayment = confirmPaymentData;
    private final MutableLiveData<Boolean> confirmInstallmentData = new MutableLiveData<>();
    public final LiveData<Boolean> confirmInstallment = confirmInstallmentData;
    private final MutableLiveData<Boolean> confirmRedeemBonusData = new MutableLiveData<>();
    public final LiveData<Boolean> confirmRedeemBonus = confirmRedeemBonusData;
    private final MutableLiveData<Boolean> confirmRefundPaymentData = new MutableLiveData<>();
    public final LiveData<Boolean> confirmRefundPayment = confirmRefundPaymentData;
    private final MutableLiveData<Boolean> showPaymentSearchData = new MutableLiveData<>();
    public final LiveData<Boolean> showPaymentSearch = showPaymentSearchData;
    /** True while the kernel reads a card (startRead .. completeRead); a cancel then stops the kernel first. */
    private final MutableLiveData<Boolean> readingCard = new MutableLiveData<>(Boolean.FALSE);

    private CardReadTimer timer;
    private boolean counting;

    public T2PProximityCardViewModel(Gson gson, CTBCTapToPhoneSDK sdk, T2PResourceProvider resourceProvider,
                                     T2PUserRepository userRepository, T2PTransactionRepository paymentRepository,
                                     T2PRefundTransactionRepository refundRepository, SDKManager sdkManager,
                                     WSDLManager wsdlManager, PrefManager prefManager, T2PLocationManager locationManager) {
        super(gson, sdk, resourceProvider);
        this.userRepository = userRepository;
        this.paymentRepository = paymentRepository;
        this.refundRepository = refundRepository;
        this.sdkManager = sdkManager;
        this.wsdlManager = wsdlManager;
        this.prefManager = prefManager;
        this.locationManager = locationManager;
        userRepository.updateTimeoutLimit();
        WSDLRootResponse login = userRepository.getWSDL1003Response();
        if (login != null && login.getAdditionalData() != null) {
            merchantNameData.setValue(((WSDLAdditionalData1003Response) login.getAdditionalData()).getMerchantName());
        }
        titleData.setValue(resourceProvider.getString(isRefund() ? R.string.kind_refund : R.string.payment));
        amountData.setValue(String.format(resourceProvider.getString(R.string.currency_prefix_format),
                EncodeUtil.convertThousandSeparator(readAmount())));
        showPaymentInformationData.setValue(!isRefund());
    }

    private boolean isRefund() {
        return userRepository.getMethodEnum() == T2PMethodEnum.RefundPayment;
    }

    private int readAmount() {
        // A refund's amount is chosen later, from the card's settled payments.
        if (isRefund()) return 0;
        T2PBasePaymentRequest request = paymentRepository.getPaymentRequest();
        return request != null ? request.getAmount() : 0;
    }

    /** Starts the countdown and asks the card kernel for a card. */
    public void readCard() {
        cancelCountdown();
        timer = new CardReadTimer(this, READ_TIMEOUT_MS, 1000L);
        timer.start();
        sdkManager.readCard(readAmount(), new ProximityCardReadCallback(this));
    }

    public void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        counting = false;
    }

    /** The driver cancels (or confirms the time-out): the kernel stops and the job ends as cancelled. */
    public void cancelPayment() {
        cancelCountdown();
        sdkManager.cancelRead();
        onError(T2PError.T030);
    }

    /** A refund: the card's settled payments are searched (request 2006) to pick the one to refund. */
    public void searchRefundSettledPayments() {
        mProgressBar.postValue(Boolean.TRUE);
        WSDLMPS10Request request = newRequest(prefManager, userRepository);
        WSDLAdditionalData2006Request additionalData = new WSDLAdditionalData2006Request();
        additionalData.setSID(sessionId(userRepository));
        additionalData.setTIDType(T2PMethodEnum.RefundPayment.getTIDType());
        if (refundRepository.getPacketCard() != null && refundRepository.getPacketCard().rawData != null) {
            additionalData.setEMVTag(EncodeUtil.toHex(refundRepository.getPacketCard().rawData.combine()));
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.TAIWAN);
        Calendar calendar = Calendar.getInstance();
        additionalData.setToDate(format.format(calendar.getTime()));
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        additionalData.setFromDate(format.format(calendar.getTime()));
        request.setAdditionalData(additionalData);
        wsdlManager.sendByRx(request, new ProximityCardCallback(this));
    }

    @Override
    protected void onCleared() {
        cancelCountdown();
        super.onCleared();
    }

    // Accessors of the page's callbacks (app.loader): each names the state it reaches.

    public static void accessSetCounting(T2PProximityCardViewModel viewModel, boolean counting) {
        viewModel.counting = counting;
    }

    public static MutableLiveData<Integer> accessRemainingSeconds(T2PProximityCardViewModel viewModel) {
        return viewModel.countdownData;
    }

    public static MutableLiveData<Boolean> accessTimeoutEvent(T2PProximityCardViewModel viewModel) {
        return viewModel.timeoutData;
    }

    public static SDKManager accessCardReader(T2PProximityCardViewModel viewModel) {
        return viewModel.sdkManager;
    }

    public static MutableLiveData<Boolean> getWaitingForCard(T2PProximityCardViewModel viewModel) {
        return viewModel.showPaymentInformationData;
    }

    public static MutableLiveData<Boolean> getCardDetected(T2PProximityCardViewModel viewModel) {
        return viewModel.beepPlayData;
    }

    /** Set when the stored sound setting asks for the "transaction in progress" sound. */
    public static MutableLiveData<Boolean> getPrefMatchFlag(T2PProximityCardViewModel viewModel) {
        return viewModel.playRawResourceData;
    }

    public static MutableLiveData<String> getStatusText(T2PProximityCardViewModel viewModel) {
        return viewModel.titleData;
    }

    public static MutableLiveData<Boolean> getReadingCard(T2PProximityCardViewModel viewModel) {
        return viewModel.readingCard;
    }

    /** startRead: the kernel has begun reading. */
    public static MutableLiveData<Boolean> getStartReadFlag(T2PProximityCardViewModel viewModel) {
        return viewModel.readingCard;
    }

    public static T2PResourceProvider getLoadingContext(T2PProximityCardViewModel viewModel) {
        return viewModel.mResourceProvider;
    }

    public static T2PResourceProvider getLoadingResources(T2PProximityCardViewModel viewModel) {
        return viewModel.mResourceProvider;
    }

    public static T2PResourceProvider getSuccessContext(T2PProximityCardViewModel viewModel) {
        return viewModel.mResourceProvider;
    }

    public static T2PResourceProvider getSuccessResources(T2PProximityCardViewModel viewModel) {
        return viewModel.mResourceProvider;
    }

    public static PrefManager getPrefManager(T2PProximityCardViewModel viewModel) {
        return viewModel.prefManager;
    }

    /** The job being run (its method). */
    public static T2PUserRepository getTransactionRequest(T2PProximityCardViewModel viewModel) {
        return viewModel.userRepository;
    }

    public static T2PTransactionRepository getPaymentRepository(T2PProximityCardViewModel viewModel) {
        return viewModel.paymentRepository;
    }

    public static T2PRefundTransactionRepository getRefundRepository(T2PProximityCardViewModel viewModel) {
        return viewModel.refundRepository;
    }

    public static MutableLiveData<Boolean> getGoPayment(T2PProximityCardViewModel viewModel) {
        return viewModel.confirmPaymentData;
    }

    public static MutableLiveData<Boolean> getGoIPayment(T2PProximityCardViewModel viewModel) {
        return viewModel.confirmInstallmentData;
    }

    public static MutableLiveData<Boolean> getGoRPayment(T2PProximityCardViewModel viewModel) {
        return viewModel.confirmRedeemBonusData;
    }

    public static MutableLiveData<Boolean> getGoRefund(T2PProximityCardViewModel viewModel) {
        return viewModel.confirmRefundPaymentData;
    }

    public static MutableLiveData<Boolean> getLoading(T2PProximityCardViewModel viewModel) {
        return viewModel.mProgressBar;
    }

    public static T2PRefundTransactionRepository getSearchResultHolder(T2PProximityCardViewModel viewModel) {
        return viewModel.refundRepository;
    }

    public static MutableLiveData<Boolean> getSearchCompleted(T2PProximityCardViewModel viewModel) {
        return viewModel.showPaymentSearchData;
    }

    public static void handleReadFail(T2PProximityCardViewModel viewModel, T2PError error, String message) {
        viewModel.cancelCountdown();
        viewModel.onError(error, message);
    }

    public static void handleResponseError(T2PProximityCardViewModel viewModel, WSDLRootResponse response) {
        viewModel.onError(response);
    }

    public static void postError(T2PProximityCardViewModel viewModel, T2PError error) {
        viewModel.mProgressBar.postValue(Boolean.FALSE);
        viewModel.onError(error);
    }
}
