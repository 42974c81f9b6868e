package com.brisatec.t2p.sdk.ui.transaction.signature;

import android.graphics.Bitmap;
import android.util.Base64;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brisatec.t2p.sdk.base.T2PBasePaymentRequest;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.data.PacketCard;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210000000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0400000000Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData3001Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData3001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.loader.SignatureBoardCallback;
import app.loader.SignatureBoardCallback2;

/**
 * The signature board of an approved payment: the cardholder signs, the signature goes to the server with the
 * payment's EJNO (request 3001, answered to SignatureBoardCallback) and, accepted, the result page follows. A
 * signature the server refuses for the payment's sake has the payment reversed (0400, SignatureBoardCallback2) and
 * fails the job; other refusals let the cardholder sign again. Written from its callers.
 */
public class T2PSignatureBoardViewModel extends T2PBaseViewModel {
    private final T2PUserRepository userRepository;
    private final T2PTransactionRepository repository;
    private final WSDLManager wsdlManager;
    private final PrefManager prefManager;

    private final MutableLiveData<String> amountData = new MutableLiveData<>();
    public final LiveData<String> amount = amountData;
    private final MutableLiveData<Boolean> actionsEnabledData = new MutableLiveData<>();
    public final LiveData<Boolean> actionsEnabled = actionsEnabledData;
    private final MutableLiveData<Boolean> uploadSucceededData = new MutableLiveData<>();
    public final LiveData<Boolean> uploadSucceeded = uploadSucceededData;

    public T2PSignatureBoardViewModel(Gson gson, CTBCTapToPhoneSDK sdk, T2PResourceProvider resourceProvider,
                                      T2PUserRepository userRepository, T2PTransactionRepository repository,
                                      WSDLManager wsdlManager, PrefManager prefManager) {
        super(gson, sdk, resourceProvider);
        this.userRepository = userRepository;
        this.repository = repository;
        this.wsdlManager = wsdlManager;
        this.prefManager = prefManager;
        userRepository.updateTimeoutLimit();
        T2PBasePaymentRequest payment = repository.getPaymentRequest();
        amountData.setValue(EncodeUtil.convertThousandSeparator(payment != null ? payment.getAmount() : 0));
    }

    private String ejno() {
        WSDLRootResponse response = repository.getPaymentResponse();
        return response != null && response.getAdditionalData() != null
                ? ((WSDLAdditionalData0210000000Response) response.getAdditionalData()).getEJNO() : null;
    }

    /** The cardholder confirms the signature: it is kept as PNG and sent. */
    public void upload(Bitmap signature) {
        if (signature == null || Boolean.FALSE.equals(actionsEnabledData.getValue())) return;
        actionsEnabledData.setValue(Boolean.FALSE);
        mProgressBar.setValue(Boolean.TRUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        signature.compress(Bitmap.CompressFormat.PNG, 100, png);
        repository.setSignatureBitmap(png.toByteArray());
        WSDLMPS10Request request = newRequest(prefManager, userRepository);
        WSDLAdditionalData3001Request additionalData = new WSDLAdditionalData3001Request(userRepository.getMethodEnum());
        additionalData.setSID(sessionId(userRepository));
        additionalData.setEJNO(ejno());
        additionalData.setConsumerSignature(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        request.setAdditionalData(additionalData);
        wsdlManager.sendByRx(request, new SignatureBoardCallback(this));
    }

    // Accessors of SignatureBoardCallback.

    public static MutableLiveData<Boolean> getActionsEnabled(T2PSignatureBoardViewModel viewModel) {
        return viewModel.actionsEnabledData;
    }

    public static MutableLiveData<Boolean> getLoading(T2PSignatureBoardViewModel viewModel) {
        return viewModel.mProgressBar;
    }

    public static MutableLiveData<Boolean> getUploadSucceeded(T2PSignatureBoardViewModel viewModel) {
        return viewModel.uploadSucceededData;
    }

    public static T2PTransactionRepository getRepository(T2PSignatureBoardViewModel viewModel) {
        return viewModel.repository;
    }

    public static void postError(T2PSignatureBoardViewModel viewModel, T2PError error) {
        viewModel.mProgressBar.postValue(Boolean.FALSE);
        viewModel.mToast.postValue(viewModel.mResourceProvider.getString(error.getId()));
    }

    /** A refusal for the payment's sake: the payment is reversed first. */
    public static void prepareCodeHandling(T2PSignatureBoardViewModel viewModel) {
        WSDLMPS10Request reversal = newRequest(viewModel.prefManager, viewModel.userRepository);
        WSDLAdditionalData0400000000Request additionalData =
                new WSDLAdditionalData0400000000Request(viewModel.userRepository.getMethodEnum());
        additionalData.setSID(sessionId(viewModel.userRepository));
        additionalData.setEJNO(viewModel.ejno());
        additionalData.setLastSendTime(new SimpleDateFormat("yyyyMMddHHmmss", Locale.TAIWAN).format(new Date()));
        PacketCard card = viewModel.repository.getPacketCard();
        if (card != null) additionalData.setPrimaryAcctNum(card.cardNo);
        reversal.setAdditionalData(additionalData);
        viewModel.wsdlManager.sendByRx(reversal, new SignatureBoardCallback2(viewModel));
    }

    public static void handleCodeResponse(T2PSignatureBoardViewModel viewModel,
                                          WSDLRootResponse<WSDLAdditionalData3001Response, ?> response) {
        viewModel.onError(response);
    }

    /** Any other refusal: its message is shown and the cardholder may sign again. */
    public static void handleFailedResponse(T2PSignatureBoardViewModel viewModel,
                                            WSDLRootResponse<WSDLAdditionalData3001Response, ?> response) {
        WSDLAdditionalData3001Response additionalData = response.getAdditionalData();
        viewModel.mMessage.postValue(additionalData != null ? additionalData.getErrorMsg() : "");
    }
}
