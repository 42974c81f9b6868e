/*
 * Handles the server reply to a signature-sending request for a bottom-sheet view model, posting
 * loading, success and error values to its live data. onComplete and onFail pass a selector and
 * their argument to one handler. The remainder of the selector picks completion handling, failure
 * handling, or the base adapter's dispatch. If the reply's response code matches a decoded success
 * code, any receipt URL is stored on the repository for the request method, and then success is
 * posted. Any other code posts the reply's error message.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData3002Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData3002Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PBaseTransactionRepository;
import com.brisatec.t2p.sdk.ui.transaction.send.T2PSendSignatureBottomSheetViewModel;

public class SignatureCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData3002Response, WSDLRepData3002Response> {
    final T2PSendSignatureBottomSheetViewModel model;

    public SignatureCallback(final T2PSendSignatureBottomSheetViewModel model) {
        // OnWSDLCallbackAdapter is an inner class of T2PBaseViewModel, so the qualified super call
        // makes model its enclosing instance.
        model.super();
        this.model = model;
    }

    private Object handle(final int n, final Object... o) {
        // A remainder of 2282 runs completion handling and 2358 runs failure handling. Other
        // remainders go to super.dispatch, which receives the remainder rather than the original
        // selector.
        final int action = n % (RandomSource.nextInt() ^ 0x7c4c1f39);
        if (action != 2282) {
            if (action != 2358) {
                return super.dispatch(action, o);
            }
            final Throwable t = (Throwable) o[0];
            // On failure, loading is set to false and the message comes from the T029 string
            // resource, or is empty when no context is available.
            T2PSendSignatureBottomSheetViewModel.accessLoadingOnFail(this.model).postValue(Boolean.FALSE);
            T2PSendSignatureBottomSheetViewModel.accessFailMessage(this.model)
                    .postValue(T2PSendSignatureBottomSheetViewModel.accessContextForCheck(this.model) != null
                    ? T2PSendSignatureBottomSheetViewModel.accessContext(this.model).getString(T2PError.T029.getId()) : "");
            return null;
        }
        final WSDLRootResponse wsdlRootResponse = (WSDLRootResponse) o[0];
        // Loading is cleared before the response code is checked, so it is cleared for both
        // success and error replies.
        T2PSendSignatureBottomSheetViewModel.accessLoading(this.model).postValue(Boolean.FALSE);
        final String responseCode = ((WSDLRepData3002Response) wsdlRootResponse.getRepData()).getResponseCode();
        final int n2 = SecureRandomSource2.nextInt3();
        final short n13 = (short) (~n2 & ~0x6053 | 0x6053 & n2);
        final int n3 = SecureRandomSource2.nextInt3();
        final short n18 = (short) ((~n3 | 0x1f6f) & (n3 | 0xffffe090));
        // The decoded success code is at most two characters long.
        final int[] array = new int[2];
        final CharCursor charCursor = new CharCursor("");
        int j = 0;
        // Decodes the response code that marks success.
        while (charCursor.hasNext()) {
            final int char1 = charCursor.nextChar();
            final TableDecoder tableDecoder = TableDecoder.forChar(char1);
            final int expanded = tableDecoder.expand(char1);
            final int n4 = j * n18;
            // (~a | ~b) & (a | b) equals a ^ b, so each character is shifted down by (j * n18) ^
            // n13.
            array[j] = tableDecoder.transform(expanded - ((~n4 | ~n13) & (n4 | n13)));
            j++;
        }
        if (new String(array, 0, j).equals(responseCode)) {
            final String url = ((WSDLAdditionalData3002Response) wsdlRootResponse.getAdditionalData()).getUrl();
            // A null or empty URL updates no repository, but success is still posted.
            if (url != null && !url.isEmpty()) {
                T2PBaseTransactionRepository t2PBaseTransactionRepository;
                switch (T2PSendSignatureBottomSheetViewModel.accessRequest(this.model).getMethodEnum()) {
                    case Payment:
                    case IPayment:
                    case RPayment:
                    case UPayment:
                    case AEPayment:
                    case SPayment:
                        t2PBaseTransactionRepository = T2PSendSignatureBottomSheetViewModel.accessPaymentRepository(this.model);
                        t2PBaseTransactionRepository.setReceiptURL(url);
                        break;
                    case CancelPayment:
                    case CancelLastPayment:
                        t2PBaseTransactionRepository = T2PSendSignatureBottomSheetViewModel.accessCancelRepository(this.model);
                        t2PBaseTransactionRepository.setReceiptURL(url);
                        break;
                    // CancelWithEJ has no break, so the URL is set on the cancel repository and
                    // then also on the refund repository.
                    case CancelWithEJ:
                        ((T2PBaseTransactionRepository) T2PSendSignatureBottomSheetViewModel.accessCancelRepository(this.model)).setReceiptURL(url);
                    case RefundPayment:
                    case QueryRefundPayment:
                    case CancelRefundPayment:
                        t2PBaseTransactionRepository = T2PSendSignatureBottomSheetViewModel.accessRefundRepository(this.model);
                        t2PBaseTransactionRepository.setReceiptURL(url);
                        break;
                    case CheckPayment:
                    case CheckLastPayment:
                        t2PBaseTransactionRepository = T2PSendSignatureBottomSheetViewModel.accessCheckRepository(this.model);
                        t2PBaseTransactionRepository.setReceiptURL(url);
                        break;
                    // Methods not listed store no URL.
                    default:
                        break;
                }
            }
            T2PSendSignatureBottomSheetViewModel.accessSendSuccess(this.model).postValue(Boolean.TRUE);
            return null;
        }
        // For a non-matching code only the error message is posted, and sendSuccess is left
        // untouched.
        T2PSendSignatureBottomSheetViewModel.accessErrorMessage(this.model)
                .postValue(((WSDLAdditionalData3002Response) wsdlRootResponse.getAdditionalData()).getErrorMsg());
        return null;
    }

    @Override
    public Object dispatch(final int n, final Object... o) {
        // Overriding dispatch sends base-adapter dispatch calls through this handler's branches
        // first.
        return this.handle(n, o);
    }

    @Override
    public void onComplete(final WSDLRootResponse<WSDLAdditionalData3002Response, WSDLRepData3002Response> wsdlRootResponse) {
        this.handle(313838, wsdlRootResponse);
    }

    @Override
    public void onFail(final Throwable t) {
        this.handle(32030, t);
    }
}
