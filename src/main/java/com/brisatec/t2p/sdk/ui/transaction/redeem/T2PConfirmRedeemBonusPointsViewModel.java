package com.brisatec.t2p.sdk.ui.transaction.redeem;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.base.T2PBasePaymentRequest;
import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.resource.T2PResourceProvider;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.repository.T2PTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The bonus-points page of a bonus-points payment (RPayment): the driver enters the product code; a code that is not
 * empty is kept for the payment and the confirm page sends it.
 */
public class T2PConfirmRedeemBonusPointsViewModel extends T2PBaseViewModel {
    private final T2PTransactionRepository repository;

    private final MutableLiveData<String> transactionTypeData = new MutableLiveData<>();
    public final LiveData<String> transactionType = transactionTypeData;
    private final MutableLiveData<String> totalAmountData = new MutableLiveData<>();
    public final LiveData<String> totalAmount = totalAmountData;
    private final MutableLiveData<String> transactionTimeData = new MutableLiveData<>();
    public final LiveData<String> transactionTime = transactionTimeData;
    private final MutableLiveData<String> errorMessageData = new MutableLiveData<>();
    public final LiveData<String> errorMessage = errorMessageData;
    private final MutableLiveData<Boolean> confirmPaymentData = new MutableLiveData<>();
    public final LiveData<Boolean> confirmPayment = confirmPaymentData;

    public T2PConfirmRedeemBonusPointsViewModel(Gson gson, CTBCTapToPhoneSDK sdk, T2PResourceProvider resourceProvider,
            T2PUserRepository userRepository, T2PTransactionRepository repository) {
        super(gson, sdk, resourceProvider);
        this.repository = repository;
        userRepository.updateTimeoutLimit();
        T2PMethodEnum method = userRepository.getMethodEnum();
        if (method != null) {
            transactionTypeData.setValue(repository.getTransactionType(resourceProvider, method.getTIDType(), method.getTxKind()));
        }
        T2PBasePaymentRequest payment = repository.getPaymentRequest();
        totalAmountData.setValue(EncodeUtil.convertThousandSeparator(payment != null ? payment.getAmount() : 0));
        transactionTimeData.setValue(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN).format(new Date()));
    }

    public void confirm(String value) {
        String input = value == null ? "" : value.trim();
        if (input.isEmpty()) {
            errorMessageData.setValue(mResourceProvider.getString(R.string.error_input_empty));
            return;
        }
        errorMessageData.setValue("");
        repository.setProductCode(input);
        confirmPaymentData.setValue(Boolean.TRUE);
    }

    /** The driver cancels: the job ends as cancelled. */
    public void cancel() {
        onError(T2PError.T030);
    }
}
