package com.brisatec.t2p.sdk.ui.search.detail;

import android.util.Base64;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.location.T2PLocationManager;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0200020000Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0200200000Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0200220000Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0400020000Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0400200000Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0400220000Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData3001Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PCancelTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PRefundTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.loader.CancelRefundCallback;
import app.loader.PaymentDetailCallback;
import app.loader.PaymentDetailCallback2;
import app.loader.PaymentDetailCallback4;
import app.loader.PaymentDetailWsdlCallback;
import app.loader.RefundResponseCallback;

/**
 * A picked transaction's page: cancels it (request 0200020000, PaymentDetailCallback), refunds it (0200200000, with the
 * amount the driver enters; RefundResponseCallback) or cancels a refund (0200220000, CancelRefundCallback). An approved
 * one has its receipt made (3001, PaymentDetailWsdlCallback) and the result page follows; a request with no
 * answer or a damaged answer is reversed (0400xx, answers ignored). Written from its callers.
 */
public class T2PPaymentDetailViewModel extends T2PBaseViewModel {
    private final T2PUserRepository userRepository;
    private final T2PCancelTransactionRepository cancelRepository;
    private final T2PRefundTransactionRepository refundRepository;
    private final WSDLManager wsdlManager;
    private final PrefManager prefManager;
    private final T2PLocationManager locationManager;

    private final MutableLiveData<String> titleData = new MutableLiveData<>();
    public final LiveData<String> title = titleData;
    /** The refund amount can be entered (a refund). */
    private final MutableLiveData<Boolean> editableRefundAmountData = new MutableLiveData<>();
    public final LiveData<Boolean> editableRefundAmount = editableRefundAmountData;
    private final MutableLiveData<String> errorMessageData = new MutableLiveData<>();
    public final LiveData<String> errorMessage = errorMessageData;
    /** True while a request is on its way. */
    private final MutableLiveData<Boolean> processingData = new MutableLiveData<>(Boolean.FALSE);
    public final LiveData<Boolean> processing = processingData;
    /** The job is done: the receipt's QR code is shown. */
    private final MutableLiveData<Boolean> doneData = new MutableLiveData<>();
    public final LiveData<Boolean> done = doneData;

    public T2PPaymentDetailViewModel(Gson gson, CTBCTapToPhoneSDK sdk, T2PResourceProvider resourceProvider,
                                     T2PUserRepository userRepository, T2PCancelTransactionRepository cancelRepository,
                                     T2PRefundTransactionRepository refundRepository, WSDLManager wsdlManager,
                                     PrefManager prefManager, T2PLocationManager locationManager) {
        super(gson, sdk, resourceProvider);
        this.userRepository = userRepository;
        this.cancelRepository = cancelRepository;
        this.refundRepository = refundRepository;
        this.wsdlManager = wsdlManager;
        this.prefManager = prefManager;
        this.locationManager = locationManager;
        userRepository.updateTimeoutLimit();
        boolean refund = isRefund();
        editableRefundAmountData.setValue(refund);
        titleData.setValue(resourceProvider.getString(refund ? R.string.kind_refund
                : userRepository.getMethodEnum() == T2PMethodEnum.CancelRefundPayment ? R.string.kind_cancel_refund
                : R.string.confirm_cancel));
    }

    private boolean isRefund() {
        T2PMethodEnum method = userRepository.getMethodEnum();
        return method == T2PMethodEnum.RefundPayment || method == T2PMethodEnum.QueryRefundPayment
                || (method == T2PMethodEnum.CancelWithEJ && cancelRepository.getWithEJResult() == null);
    }

    /** The EJNO of the transaction to cancel. */
    private String cancelTarget() {
        switch (userRepository.getMethodEnum()) {
            case CancelPayment:
                return cancelRepository.getSelectedItem() != null ? cancelRepository.getSelectedItem().getEJNO() : null;
            case CancelLastPayment:
                return lastEjno(cancelRepository.getLastPaymentResult());
            default:
                return lastEjno(cancelRepository.getWithEJResult());
        }
    }

    private static String lastEjno(WSDLRootResponse response) {
        return response != null && response.getAdditionalData() != null
                ? ((WSDLAdditionalData2003Response) response.getAdditionalData()).getEJNO() : null;
    }

    /** The EJNO of the transaction to refund. */
    private String refundTarget() {
        switch (userRepository.getMethodEnum()) {
            case RefundPayment:
                return refundRepository.getSelectedItem() != null ? refundRepository.getSelectedItem().getEJNO() : null;
            case QueryRefundPayment:
                return refundRepository.getSelectedQueryItem() != null ? refundRepository.getSelectedQueryItem().getEJNO() : null;
            default:
                return refundRepository.getWithEJSelectedResult() != null ? refundRepository.getWithEJSelectedResult().getEJNO() : null;
        }
    }

    private String cancelRefundTarget() {
        return refundRepository.getSelectedCancelRefundItem() != null ? refundRepository.getSelectedCancelRefundItem().getEJNO() : null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.TAIWAN).format(new Date());
    }

    /** The driver confirms: the cancel, the refund (of the amount entered) or the cancel of a refund is sent. */
    public void confirm(String refundAmountText) {
        if (Boolean.TRUE.equals(processingData.getValue())) return;
        final String amount = refundAmountText == null ? "" : refundAmountText.trim();
        if (isRefund() && (!amount.matches("\\d{1,9}") || Integer.parseInt(amount) <= 0)) {
            errorMessageData.setValue(mResourceProvider.getString(R.string.error_input_empty));
            return;
        }
        errorMessageData.setValue("");
        processingData.setValue(Boolean.TRUE);
        mProgressBar.setValue(Boolean.TRUE);
        final T2PMethodEnum method = userRepository.getMethodEnum();
        locationManager.getLocation((latitude, longitude) -> {
            WSDLMPS10Request request = newRequest(prefManager, userRepository);
            if (method == T2PMethodEnum.CancelRefundPayment) {
                WSDLAdditionalData0200220000Request additionalData = new WSDLAdditionalData0200220000Request(method);
                additionalData.setSID(sessionId(userRepository));
                additionalData.setEJNO(cancelRefundTarget());
                additionalData.setLatitude(latitude);
                additionalData.setLongitude(longitude);
                request.setAdditionalData(additionalData);
                wsdlManager.sendByRx(request, new CancelRefundCallback(this));
            } else if (isRefund()) {
                refundRepository.setRefundAmount(amount);
                WSDLAdditionalData0200200000Request additionalData = new WSDLAdditionalData0200200000Request(method);
                additionalData.setSID(sessionId(userRepository));
                additionalData.setEJNO(refundTarget());
                additionalData.setRefundAmount(amount);
                additionalData.setLatitude(latitude);
                additionalData.setLongitude(longitude);
                if (refundRepository.getPacketCard() != null && refundRepository.getPacketCard().rawData != null) {
                    additionalData.setEMVTag(EncodeUtil.toHex(refundRepository.getPacketCard().rawData.combine()));
                }
                request.setAdditionalData(additionalData);
                wsdlManager.sendByRx(request, new RefundResponseCallback(this));
            } else {
                WSDLAdditionalData0200020000Request additionalData = new WSDLAdditionalData0200020000Request(method);
                additionalData.setSID(sessionId(userRepository));
                additionalData.setEJNO(cancelTarget());
                additionalData.setLatitude(latitude);
                additionalData.setLongitude(longitude);
                request.setAdditionalData(additionalData);
                wsdlManager.sendByRx(request, new PaymentDetailCallback(this, request));
            }
        });
    }

    /** The driver leaves the page: the job ends as cancelled. */
    public void cancel() {
        onError(T2PError.T030);
    }

    // Accessors and steps of the page's callbacks (app.loader).

    public static T2PUserRepository getUserRepository(T2PPaymentDetailViewModel viewModel) {
        return viewModel.userRepository;
    }

    public static T2PCancelTransactionRepository getCancelRepository(T2PPaymentDetailViewModel viewModel) {
        return viewModel.cancelRepository;
    }

    public static T2PRefundTransactionRepository getRefundRepository(T2PPaymentDetailViewModel viewModel) {
        return viewModel.refundRepository;
    }

    public static PrefManager getPrefManager(T2PPaymentDetailViewModel viewModel) {
        return viewModel.prefManager;
    }

    public static MutableLiveData<Boolean> getCancelRefundData(T2PPaymentDetailViewModel viewModel) {
        return viewModel.processingData;
    }

    public static MutableLiveData<Boolean> getCancelTransactionData(T2PPaymentDetailViewModel viewModel) {
        return viewModel.processingData;
    }

    public static MutableLiveData<Boolean> getCheckInputSuccessData(T2PPaymentDetailViewModel viewModel) {
        return viewModel.processingData;
    }

    public static MutableLiveData<Boolean> getDefaultRefundAmountData(T2PPaymentDetailViewModel viewModel) {
        return viewModel.processingData;
    }

    public static MutableLiveData<Boolean> getInputErrorData(T2PPaymentDetailViewModel viewModel) {
        return viewModel.processingData;
    }

    public static MutableLiveData<Boolean> getRefundData(T2PPaymentDetailViewModel viewModel) {
        return viewModel.processingData;
    }

    public static MutableLiveData<Boolean> getTransactionSearchData(T2PPaymentDetailViewModel viewModel) {
        return viewModel.processingData;
    }

    public static MutableLiveData<Boolean> getEditableRefundAmountData(T2PPaymentDetailViewModel viewModel) {
        return viewModel.editableRefundAmountData;
    }

    /** Approved: the receipt is made for the transaction (3001, with the signature kept, if any). */
    public static void startPaymentRequest(T2PPaymentDetailViewModel viewModel, T2PMethodEnum method, String ejno,
                                           byte[] signature) {
        viewModel.processingData.postValue(Boolean.TRUE);
        WSDLMPS10Request request = newRequest(viewModel.prefManager, viewModel.userRepository);
        WSDLAdditionalData3001Request additionalData = new WSDLAdditionalData3001Request(
                method != null ? method : viewModel.userRepository.getMethodEnum());
        additionalData.setSID(sessionId(viewModel.userRepository));
        additionalData.setEJNO(ejno);
        if (signature != null && signature.length > 0) {
            additionalData.setConsumerSignature(Base64.encodeToString(signature, Base64.NO_WRAP));
        }
        request.setAdditionalData(additionalData);
        viewModel.wsdlManager.sendByRx(request, new PaymentDetailWsdlCallback(viewModel));
    }

    /** The receipt is made: the page shows it. */
    public static MutableLiveData<Boolean> getRefundAllData(T2PPaymentDetailViewModel viewModel) {
        viewModel.mProgressBar.postValue(Boolean.FALSE);
        return viewModel.doneData;
    }

    /** A cancel that got no or a damaged answer is reversed (0400020000). */
    public static void refreshState(T2PPaymentDetailViewModel viewModel) {
        WSDLMPS10Request request = newRequest(viewModel.prefManager, viewModel.userRepository);
        WSDLAdditionalData0400020000Request additionalData = new WSDLAdditionalData0400020000Request(viewModel.userRepository.getMethodEnum());
        additionalData.setSID(sessionId(viewModel.userRepository));
        additionalData.setEJNO(viewModel.cancelTarget());
        additionalData.setLastSendTime(now());
        request.setAdditionalData(additionalData);
        viewModel.wsdlManager.sendByRx(request, new PaymentDetailCallback2(viewModel));
    }

    /** A refund that got no or a damaged answer is reversed (0400200000). */
    public static void onLocationReady(T2PPaymentDetailViewModel viewModel) {
        WSDLMPS10Request request = newRequest(viewModel.prefManager, viewModel.userRepository);
        WSDLAdditionalData0400200000Request additionalData = new WSDLAdditionalData0400200000Request(viewModel.userRepository.getMethodEnum());
        additionalData.setSID(sessionId(viewModel.userRepository));
        additionalData.setEJNO(viewModel.refundTarget());
        additionalData.setRefundAmount(viewModel.refundRepository.getRefundAmount());
        additionalData.setLastSendTime(now());
        request.setAdditionalData(additionalData);
        viewModel.wsdlManager.sendByRx(request, new PaymentDetailCallback4(viewModel));
    }

    /** The cancel of a refund that got a damaged answer is reversed (0400220000). */
    public static void resetForm(T2PPaymentDetailViewModel viewModel) {
        WSDLMPS10Request request = newRequest(viewModel.prefManager, viewModel.userRepository);
        WSDLAdditionalData0400220000Request additionalData = new WSDLAdditionalData0400220000Request(viewModel.userRepository.getMethodEnum());
        additionalData.setSID(sessionId(viewModel.userRepository));
        additionalData.setEJNO(viewModel.cancelRefundTarget());
        additionalData.setLastSendTime(now());
        request.setAdditionalData(additionalData);
        viewModel.wsdlManager.sendByRx(request, new PaymentDetailCallback2(viewModel));
    }

    private static void refused(T2PPaymentDetailViewModel viewModel, WSDLRootResponse response) {
        viewModel.processingData.postValue(Boolean.FALSE);
        viewModel.onError(response);
    }

    private static void failed(T2PPaymentDetailViewModel viewModel, T2PError error) {
        viewModel.processingData.postValue(Boolean.FALSE);
        viewModel.onError(error);
    }

    public static void onQueryResponse(T2PPaymentDetailViewModel viewModel, WSDLRootResponse response) {
        refused(viewModel, response);
    }

    public static void onSearchResponse(T2PPaymentDetailViewModel viewModel, WSDLRootResponse response) {
        refused(viewModel, response);
    }

    public static void onLastPaymentResponse(T2PPaymentDetailViewModel viewModel, WSDLRootResponse response) {
        refused(viewModel, response);
    }

    public static void onWithEjResponse(T2PPaymentDetailViewModel viewModel, WSDLRootResponse response) {
        refused(viewModel, response);
    }

    public static void onCancelRefundResponse(T2PPaymentDetailViewModel viewModel, WSDLRootResponse response) {
        refused(viewModel, response);
    }

    /** The receipt was refused after a reversal of the transaction. */
    public static void onCancelResponse(T2PPaymentDetailViewModel viewModel, WSDLRootResponse response) {
        refused(viewModel, response);
    }

    /** The receipt was refused: the transaction stands, its receipt is missing. */
    public static void onRefundResponse(T2PPaymentDetailViewModel viewModel, WSDLRootResponse response) {
        refused(viewModel, response);
    }

    public static void onQueryError(T2PPaymentDetailViewModel viewModel, T2PError error) {
        failed(viewModel, error);
    }

    public static void onRefundError(T2PPaymentDetailViewModel viewModel, T2PError error) {
        failed(viewModel, error);
    }

    public static void onCancelError(T2PPaymentDetailViewModel viewModel, T2PError error) {
        failed(viewModel, error);
    }

    public static void onLocationError(T2PPaymentDetailViewModel viewModel, T2PError error) {
        failed(viewModel, error);
    }
}
