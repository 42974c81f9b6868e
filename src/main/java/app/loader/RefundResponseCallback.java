/*
 * Handles the SDK web-service reply to a refund or cancellation request on behalf of the
 * payment-detail view model. The three adapter callbacks pass their arguments to dispatch, whose
 * cases handle a completed response, a thrown failure or a MAC error; any other remainder falls
 * through to the superclass dispatch. For a completed response whose code matches a decoded value,
 * the response is stored in the refund repository and the EJ number in preferences, and the next
 * step depends on the user repository's method enum. For any other code, the cancel-refund data is
 * set false and the last-payment response is reported.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210200000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0210200000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PBaseTransactionRepository;
import com.brisatec.t2p.sdk.ui.search.detail.T2PPaymentDetailViewModel;
import com.brisatec.t2p.sdk.util.CTBCDebugLog;

public class RefundResponseCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData0210200000Response, WSDLRepData0210200000Response> {

    final T2PPaymentDetailViewModel model;

    public RefundResponseCallback(final T2PPaymentDetailViewModel model) {
        // The qualified call model.super() is required because the adapter is an inner class of
        // T2PBaseViewModel, so model becomes its enclosing instance.
        model.super();
        this.model = model;
    }

    // Routes each callback to its handler by opcode; unknown opcodes go to the superclass.
    public Object dispatch(final int $opcode, final Object... $args) {
        // The remainder of the opcode divided by RandomSource.nextInt() XORed with a constant
        // picks the case, and on the default path that same remainder, not the raw opcode, is
        // passed to the superclass.
        final int methodId = $opcode % (RandomSource.nextInt() ^0x7c4c1f39);
        switch (methodId) {
            case 2282: {
                final WSDLRootResponse<
                        WSDLAdditionalData0210200000Response, 
                        WSDLRepData0210200000Response> response = 
                    (WSDLRootResponse<
                        WSDLAdditionalData0210200000Response, 
                        WSDLRepData0210200000Response>) $args[0];
                final String responseCode = response.getRepData().getResponseCode();
                // The success path runs only when the response code equals the string decoded
                // here; any other code, including null, takes the else branch.
                if (ReflectionUtil.decodeString("rq", (short) (TwisterRandom.nextInt() ^ 0x52db)).equals(responseCode)) {
                    T2PPaymentDetailViewModel.getRefundRepository(model).setRefundPaymentResponse(response);
                    final String ejno = response.getAdditionalData().getEJNO();
                    final int seedValue = SeedGenerator.getIntValue() ^0x3139b824;
                    final int secureSeed = SecureRandomSource.nextInt2();
                    // The preference key is decoded from a literal with keys mixed from
                    // SeedGenerator and SecureRandomSource values, and the refund EJ number below
                    // is written under this same key, so both writes share one entry.
                    final String ejnoKey = MiscUtil.decodeStringAlt("E;NP\\CINP", (short) (secureSeed ^ 0x5459), (short) (seedValue ^ SecureRandomSource.nextInt2()));
                    // A null EJ number is not written, which leaves any value saved earlier in
                    // place.
                    if (ejno != null) {
                        T2PPaymentDetailViewModel.getPrefManager(model).putString(ejnoKey, response.getAdditionalData().getEJNO());
                    }
                    // RefundPayment and CancelWithEJ start the follow-up payment request with the
                    // EJ number and signature bitmap, each taking the TID type from a different
                    // selection in the refund repository; any method enum not tested here does
                    // nothing further.
                    if (T2PPaymentDetailViewModel.getUserRepository(model).getMethodEnum() == T2PMethodEnum.RefundPayment) {
                        T2PPaymentDetailViewModel.startPaymentRequest(model, T2PMethodEnum.findByTIDType(T2PPaymentDetailViewModel.getRefundRepository(model).getSelectedItem().getTIDType()), response.getAdditionalData().getEJNO(), ((T2PBaseTransactionRepository) T2PPaymentDetailViewModel.getRefundRepository(model)).getSignatureBitmap());
                    } else if (T2PPaymentDetailViewModel.getUserRepository(model).getMethodEnum() == T2PMethodEnum.QueryRefundPayment) {
                        // Without a wallet id the query refund also continues as a payment
                        // request; with one, it stores the refund EJ number if present and posts
                        // false to the input-error data and true to the refund-all data instead.
                        if (T2PPaymentDetailViewModel.getRefundRepository(model).getQueryRefundPaymentRequest().getWalletId() == null) {
                            T2PPaymentDetailViewModel.startPaymentRequest(model, T2PMethodEnum.findByTIDType(T2PPaymentDetailViewModel.getRefundRepository(model).getSelectedQueryItem().getTIDType()), response.getAdditionalData().getEJNO(), ((T2PBaseTransactionRepository) T2PPaymentDetailViewModel.getRefundRepository(model)).getSignatureBitmap());
                        } else {
                            if (response.getAdditionalData().getRefundEjno() != null) {
                                T2PPaymentDetailViewModel.getPrefManager(model).putString(ejnoKey, response.getAdditionalData().getRefundEjno());
                            }
                            T2PPaymentDetailViewModel.getInputErrorData(model).postValue(false);
                            T2PPaymentDetailViewModel.getRefundAllData(model).postValue(true);
                        }
                    } else if (T2PPaymentDetailViewModel.getUserRepository(model).getMethodEnum() == T2PMethodEnum.CancelWithEJ) {
                        T2PPaymentDetailViewModel.startPaymentRequest(model, T2PMethodEnum.findByTIDType(T2PPaymentDetailViewModel.getRefundRepository(model).getWithEJSelectedResult().getTIDType()), response.getAdditionalData().getEJNO(), ((T2PBaseTransactionRepository) T2PPaymentDetailViewModel.getRefundRepository(model)).getSignatureBitmap());
                    }
                } else {
                    // For a non-matching code the cancel-refund flag is cleared before
                    // onLocationReady runs and onLastPaymentResponse receives the full response.
                    T2PPaymentDetailViewModel.getCancelRefundData(model).postValue(false);
                    T2PPaymentDetailViewModel.onLocationReady(model);
                    T2PPaymentDetailViewModel.onLastPaymentResponse(model, response);
                }
                break;
            }
            case 2358: {
                // The case for a thrown failure logs its message, clears the cancel-transaction
                // flag and reports error T025 through onCancelError.
                CTBCDebugLog.printLine(((Throwable) $args[0]).getMessage());
                T2PPaymentDetailViewModel.getCancelTransactionData(model).postValue(false);
                T2PPaymentDetailViewModel.onCancelError(model, T2PError.T025);
                break;
            }
            case 2426: {
                T2PPaymentDetailViewModel.onLocationReady(model);
                // The superclass onMACError is called directly because an unqualified call would
                // reach this class's override, which re-enters dispatch.
                super.onMACError();
                break;
            }
            default:
                return super.dispatch(methodId, $args);
        }
        return null;
    }

        /**
         * Forwards the opcode and arguments unchanged to dispatch.
         */
        public Object invokeMethod(final int $opcode, final Object... $args) {
        return dispatch($opcode, $args);
    }

    @Override
    public void onComplete(
            WSDLRootResponse<
                    WSDLAdditionalData0210200000Response, 
                    WSDLRepData0210200000Response> response) {
        // Each override passes its arguments to dispatch with a fixed opcode and discards the null
        // result.
        dispatch(280457, response);
    }

    @Override
    public void onFail(Throwable e) {
        dispatch(247152, e);
    }

    @Override
    public void onMACError() {
        dispatch(313982);
    }
}
