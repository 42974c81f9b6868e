/*
 * Handles the server reply to a payment confirmation and feeds the outcome into a
 * T2PConfirmPaymentViewModel. Each of the three callback overrides passes its own code and
 * argument to dispatch. dispatch reduces the code modulo a value from RandomSource.nextInt() and
 * switches on the remainder. One branch handles a completed response, one a failed request and one
 * a MAC error, and any other remainder goes to the adapter's dispatch. Every branch acts on the
 * view model through its static accessors.
 */
package app.loader;

import androidx.lifecycle.MutableLiveData;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneDataStore;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210000000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0210000000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PBaseTransactionRepository;
import com.brisatec.t2p.sdk.ui.transaction.confirm.T2PConfirmPaymentViewModel;

public class ConfirmPaymentCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData0210000000Response, WSDLRepData0210000000Response> {
    final T2PConfirmPaymentViewModel viewModel;

    public ConfirmPaymentCallback(T2PConfirmPaymentViewModel t2PConfirmPaymentViewModel) {
        // OnWSDLCallbackAdapter is an inner class of the view model, so the same view model
        // instance also serves as its enclosing instance.
        t2PConfirmPaymentViewModel.super();
        this.viewModel = t2PConfirmPaymentViewModel;
    }

    public Object dispatch(int i, Object... objArr) {
        // The divisor is recomputed on every call, so the branch a code reaches depends on what
        // RandomSource.nextInt() returns at that moment.
        int selector = i % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (selector) {
            case 2282: {
                WSDLRootResponse wSDLRootResponse = (WSDLRootResponse) objArr[0];
                // setValue updates the LiveData at once and, under the androidx contract, must run
                // on the main thread, unlike the postValue calls further down.
                T2PConfirmPaymentViewModel.getProcessingLiveData(this.viewModel).setValue(Boolean.FALSE);
                // The response is stored before the next line reads EJNO back through
                // getPaymentResponse, so this order must be kept.
                T2PConfirmPaymentViewModel.getRepository(this.viewModel).setPaymentResponse(wSDLRootResponse);
                String EJNO = ((WSDLAdditionalData0210000000Response) T2PConfirmPaymentViewModel.getRepository(this.viewModel).getPaymentResponse().getAdditionalData()).getEJNO();
                // Only a non-empty EJNO replaces the data store's value; a null or empty one
                // leaves it as it was.
                if (EJNO != null && !EJNO.isEmpty()) {
                    ((CTBCTapToPhoneDataStore) T2PConfirmPaymentViewModel.getDataStore(this.viewModel)).setEJNO(EJNO);
                }
                String responseCode = ((WSDLRepData0210000000Response) wSDLRootResponse.getRepData()).getResponseCode();
                // response code of a successful payment
                int firstSeed = TwisterRandom.nextInt() ^ 0x654edf97;
                int secondSeed = RandomSource.nextInt() ^ 0x7c4c4870;
                short xorKey = (short) (firstSeed ^ KeyTable.getSeed());
                short stepKey = (short) (secondSeed ^ KeyTable.getSeed());
                int[] successCode = new int[2];
                CharCursor successCursor = new CharCursor("");
                int successLength = 0;
                while (successCursor.hasNext()) {
                    int c = successCursor.next();
                    ByteTransform transform = ByteTransform.select(c);
                    int expanded = transform.expand(c);
                    successCode[successLength] = transform.collapse(expanded + (xorKey ^ (successLength * stepKey)));
                    successLength++;
                }
                // equals is called on the decoded code, so a null response code simply counts as a
                // failure.
                if (new String(successCode, 0, successLength).equals(responseCode)) {
                    PrefManager prefManager = T2PConfirmPaymentViewModel.getPrefManager(this.viewModel);
                    short ejnoKey = (short) (RandomSource.nextInt() ^ 0x2347);
                    int[] ejnoName = new int[9];
                    CharCursor ejnoCursor = new CharCursor("");
                    int ejnoLength = 0;
                    while (ejnoCursor.hasNext()) {
                        int c = ejnoCursor.next();
                        ByteTransform transform = ByteTransform.select(c);
                        ejnoName[ejnoLength] = transform.collapse(transform.expand(c) - (ejnoKey + ejnoLength));
                        ejnoLength++;
                    }
                    // On success the EJNO is also saved to preferences under a decoded key. The
                    // success flag, receipt URL and navigation follow, and break skips the failure
                    // handling below.
                    prefManager.putString(new String(ejnoName, 0, ejnoLength), EJNO);
                    T2PConfirmPaymentViewModel.getSuccessLiveData(this.viewModel).postValue(Boolean.TRUE);
                    ((T2PBaseTransactionRepository) T2PConfirmPaymentViewModel.getRepository(this.viewModel)).setReceiptURL(((WSDLAdditionalData0210000000Response) wSDLRootResponse.getAdditionalData()).getUrl());
                    this.viewModel.nextTo();
                    break;
                }
                // On failure, processing ends first. Only the IPayment and RPayment methods get a
                // formatted message on the error LiveData; every other method goes through
                // onResponseFailed.
                T2PConfirmPaymentViewModel.finishProcessing(this.viewModel);
                if (T2PConfirmPaymentViewModel.getMethod(this.viewModel) != T2PMethodEnum.IPayment
                        && T2PConfirmPaymentViewModel.getMethod(this.viewModel) != T2PMethodEnum.RPayment) {
                    T2PConfirmPaymentViewModel.onResponseFailed(this.viewModel, wSDLRootResponse);
                    break;
                }
                MutableLiveData qw = T2PConfirmPaymentViewModel.getErrorMessageLiveData(this.viewModel);
                Object[] objArr2 = {((WSDLRepData0210000000Response) wSDLRootResponse.getRepData()).getResponseCode(),
                        ((WSDLAdditionalData0210000000Response) wSDLRootResponse.getAdditionalData()).getErrorMsg()};
                short formatKey = (short) (RandomSource.nextInt() ^ 0x64d4);
                int[] format = new int[6];
                CharCursor formatCursor = new CharCursor("");
                int formatLength = 0;
                while (formatCursor.hasNext()) {
                    int c = formatCursor.next();
                    ByteTransform transform = ByteTransform.select(c);
                    int expanded = transform.expand(c);
                    format[formatLength] = transform.collapse(formatKey + formatKey + formatLength + expanded);
                    formatLength++;
                }
                // The decoded format receives the response code and the error message, in that
                // order, as its arguments.
                qw.postValue(String.format(new String(format, 0, formatLength), objArr2));
                break;
            }
            case 2358: {
                Throwable th = (Throwable) objArr[0];
                // A failed request clears the loading flag and reports the fixed error T022.
                T2PConfirmPaymentViewModel.getLoadingLiveData(this.viewModel).postValue(Boolean.FALSE);
                T2PConfirmPaymentViewModel.onRequestFailed(this.viewModel, T2PError.T022);
                break;
            }
            case 2426:
                T2PConfirmPaymentViewModel.finishProcessing(this.viewModel);
                // super.onMACError runs the adapter's handler rather than the override below, so
                // this branch does not loop back into dispatch.
                super.onMACError();
                break;
            default:
                // The adapter receives the reduced selector, not the original code.
                return super.dispatch(selector, objArr);
        }
        return null;
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData0210000000Response, WSDLRepData0210000000Response> wSDLRootResponse) {
        dispatch(106134, wSDLRootResponse);
    }

    @Override
    public void onFail(Throwable th) {
        dispatch(124755, th);
    }

    @Override
    public void onMACError() {
        dispatch(176749, new Object[0]);
    }

        public Object handle(int i, Object... objArr) {
        // Forwards unchanged, so callers of handle reach the same switch.
        return dispatch(i, objArr);
    }
}
