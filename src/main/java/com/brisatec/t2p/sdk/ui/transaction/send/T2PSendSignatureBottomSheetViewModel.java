package com.brisatec.t2p.sdk.ui.transaction.send;

import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.base.T2PConstant;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData3002Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;
import com.brisatec.t2p.sdk.repository.T2PCancelTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PCheckRepository;
import com.brisatec.t2p.sdk.repository.T2PRefundTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;
import com.google.gson.Gson;

import app.loader.SignatureCallback;

/**
 * The sheet that sends the receipt of the last transaction (its EJNO, as the SDK stored it) to the cardholder's
 * e-mail address or mobile number (request 3002, answered to SignatureCallback). Written from its callers.
 */
public class T2PSendSignatureBottomSheetViewModel extends T2PBaseViewModel {
    private final T2PUserRepository userRepository;
    private final T2PTransactionRepository paymentRepository;
    private final T2PCancelTransactionRepository cancelRepository;
    private final T2PRefundTransactionRepository refundRepository;
    private final T2PCheckRepository checkRepository;
    private final WSDLManager wsdlManager;
    private final PrefManager prefManager;

    private final MutableLiveData<String> emailErrorData = new MutableLiveData<>();
    public final LiveData<String> emailError = emailErrorData;
    private final MutableLiveData<String> phoneErrorData = new MutableLiveData<>();
    public final LiveData<String> phoneError = phoneErrorData;
    private final MutableLiveData<String> errorMessageData = new MutableLiveData<>();
    public final LiveData<String> errorMessage = errorMessageData;
    private final MutableLiveData<Boolean> sendSuccessData = new MutableLiveData<>();
    public final LiveData<Boolean> sendSuccess = sendSuccessData;

    public T2PSendSignatureBottomSheetViewModel(Gson gson, CTBCTapToPhoneSDK sdk, T2PResourceProvider resourceProvider,
                                                T2PUserRepository userRepository, T2PTransactionRepository paymentRepository,
                                                T2PCancelTransactionRepository cancelRepository,
                                                T2PRefundTransactionRepository refundRepository,
                                                T2PCheckRepository checkRepository, WSDLManager wsdlManager,
                                                PrefManager prefManager) {
        super(gson, sdk, resourceProvider);
        this.userRepository = userRepository;
        this.paymentRepository = paymentRepository;
        this.cancelRepository = cancelRepository;
        this.refundRepository = refundRepository;
        this.checkRepository = checkRepository;
        this.wsdlManager = wsdlManager;
        this.prefManager = prefManager;
    }

    /** Sends the receipt to the address and/or number given; at least one, each in its form. */
    public void send(String email, String phone) {
        String mail = email == null ? "" : email.trim();
        String mobile = phone == null ? "" : phone.trim();
        boolean valid = true;
        emailErrorData.setValue("");
        phoneErrorData.setValue("");
        if (mail.isEmpty() && mobile.isEmpty()) {
            emailErrorData.setValue(mResourceProvider.getString(R.string.error_input_empty));
            valid = false;
        }
        if (!mail.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
            emailErrorData.setValue(mResourceProvider.getString(R.string.error_mail_format));
            valid = false;
        }
        if (!mobile.isEmpty() && !mobile.matches("09\\d{8}")) {
            phoneErrorData.setValue(mResourceProvider.getString(R.string.error_phone));
            valid = false;
        }
        if (!valid) return;
        mProgressBar.setValue(Boolean.TRUE);
        WSDLMPS10Request request = newRequest(prefManager, userRepository);
        WSDLAdditionalData3002Request additionalData = new WSDLAdditionalData3002Request(userRepository.getMethodEnum());
        additionalData.setSID(sessionId(userRepository));
        additionalData.setEJNO(prefManager.getString(T2PConstant.PREF_EJNO));
        if (!mail.isEmpty()) additionalData.setConsumerEmail(mail);
        if (!mobile.isEmpty()) additionalData.setConsumerMobile(mobile);
        request.setAdditionalData(additionalData);
        wsdlManager.sendByRx(request, new SignatureCallback(this));
    }

    // Accessors of SignatureCallback.

    public static MutableLiveData<Boolean> accessLoading(T2PSendSignatureBottomSheetViewModel model) {
        return model.mProgressBar;
    }

    public static MutableLiveData<Boolean> accessLoadingOnFail(T2PSendSignatureBottomSheetViewModel model) {
        return model.mProgressBar;
    }

    public static MutableLiveData<String> accessFailMessage(T2PSendSignatureBottomSheetViewModel model) {
        return model.errorMessageData;
    }

    public static MutableLiveData<String> accessErrorMessage(T2PSendSignatureBottomSheetViewModel model) {
        return model.errorMessageData;
    }

    public static MutableLiveData<Boolean> accessSendSuccess(T2PSendSignatureBottomSheetViewModel model) {
        return model.sendSuccessData;
    }

    public static T2PResourceProvider accessContextForCheck(T2PSendSignatureBottomSheetViewModel model) {
        return model.mResourceProvider;
    }

    public static T2PResourceProvider accessContext(T2PSendSignatureBottomSheetViewModel model) {
        return model.mResourceProvider;
    }

    /** The job (its method). */
    public static T2PUserRepository accessRequest(T2PSendSignatureBottomSheetViewModel model) {
        return model.userRepository;
    }

    public static T2PTransactionRepository accessPaymentRepository(T2PSendSignatureBottomSheetViewModel model) {
        return model.paymentRepository;
    }

    public static T2PCancelTransactionRepository accessCancelRepository(T2PSendSignatureBottomSheetViewModel model) {
        return model.cancelRepository;
    }

    public static T2PRefundTransactionRepository accessRefundRepository(T2PSendSignatureBottomSheetViewModel model) {
        return model.refundRepository;
    }

    public static T2PCheckRepository accessCheckRepository(T2PSendSignatureBottomSheetViewModel model) {
        return model.checkRepository;
    }
}
