/*
 * Handles the WSDL response for the payment-detail screen and routes it by the user's current
 * method. onComplete and onFail send fixed ids into handleResponse, which reduces them modulo a
 * divisor computed at run time. A success code stores the receipt URL and posts true. Otherwise up
 * to three more codes, each decoded at run time, are tried. A match triggers a per-method
 * follow-up and onCancelResponse; no match goes to onRefundResponse. Failures report
 * T2PError.T029, and unmatched keys go to the superclass dispatch.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData3001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData3001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.ui.search.detail.T2PPaymentDetailViewModel;

public class PaymentDetailWsdlCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData3001Response, WSDLRepData3001Response> {
    final T2PPaymentDetailViewModel paymentDetailModel;

    public PaymentDetailWsdlCallback(final T2PPaymentDetailViewModel model) {
        model.super();
        paymentDetailModel = model;
    }

    private Object handleResponse(int id, Object... args) {
        int key = id % (SeedGenerator.getIntValue() ^ 0x7C4C1F39);
        switch (key) {
            case 2282:
                WSDLRootResponse<WSDLAdditionalData3001Response, WSDLRepData3001Response> response = (WSDLRootResponse<WSDLAdditionalData3001Response, WSDLRepData3001Response>) args[0];
                // The search flag is cleared first, so every completed response ends the loading
                // state whichever branch follows.
                T2PPaymentDetailViewModel.getTransactionSearchData(paymentDetailModel).postValue(false);
                if (StringDecoder.decodeWithXor(",-", (short) (IntegrityVerifier.getIntValue() ^ 0xFFFFFDAC)).equals(response.getRepData().getResponseCode())){
                    // The receipt URL goes to the cancel repository for the three cancel methods
                    // and to the refund repository for the two refund methods; any other method
                    // stores nothing but still posts true below.
                    String receiptURL = response.getAdditionalData().getUrl();
                    switch (T2PPaymentDetailViewModel.getUserRepository(paymentDetailModel).getMethodEnum()){
                        case CancelPayment:
                        case CancelLastPayment:
                        case CancelWithEJ:
                            T2PPaymentDetailViewModel.getCancelRepository(paymentDetailModel).setReceiptURL(receiptURL);
                            break;
                        case RefundPayment:
                        case QueryRefundPayment:
                            T2PPaymentDetailViewModel.getRefundRepository(paymentDetailModel).setReceiptURL(receiptURL);
                            break;
                    }
                    T2PPaymentDetailViewModel.getRefundAllData(paymentDetailModel).postValue(true);

                } else {
                    // The alternative codes are tried in order and each later check runs only
                    // while nothing has matched, so the first match wins.
                    boolean matched = ReflectionUtil.decodeString("kbaa", (short) (SecureRandomSource.nextInt() ^ 0xFFFF9718)).equals(response.getRepData().getResponseCode());
                    if (!matched) {
                        // decode the second accepted response code
                        int seed = SeedState.getCachedInt();
                        int mask = seed ^ 0xB45AEADD;
                        short offset = (short) (KeyState.getIntValue() ^ 0x473);
                        int keySeed = KeyState.getIntValue();
                        short codeKey = (short) (mask ^ keySeed);
                        int[] chars = new int[4];
                        CharCursor reader = new CharCursor("wpqt");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.nextCodePoint();
                            ByteTransform mapper = ByteTransform.of(codePoint);
                            int value = mapper.toValue(codePoint) - (offset + index);
                            chars[index] = mapper.fromValue(value + codeKey);
                            index++;
                        }
                        matched = new String(chars, 0, index).equals(response.getRepData().getResponseCode());
                    }
                    if (!matched) {
                        matched = StringTransformer.deobfuscate("yjVd", (short) (SeedGenerator.getIntValue() ^ 0x5552), (short) (SeedGenerator.getIntValue() ^ 0x24B4)).equals(response.getRepData().getResponseCode());
                    }
                    // On a match, cancel methods call refreshState and refund methods call
                    // onLocationReady. CancelWithEJ picks the cancel side if its repository holds
                    // a WithEJ result, otherwise the refund side if that repository does, and
                    // otherwise neither. onCancelResponse then runs for every matched method.
                    if (matched) {
                        switch (T2PPaymentDetailViewModel.getUserRepository(paymentDetailModel).getMethodEnum()){
                            case CancelPayment:
                            case CancelLastPayment:
                                T2PPaymentDetailViewModel.refreshState(paymentDetailModel);
                                break;
                            case RefundPayment:
                            case QueryRefundPayment:
                                T2PPaymentDetailViewModel.onLocationReady(paymentDetailModel);
                                break;
                            case CancelWithEJ:
                                if (T2PPaymentDetailViewModel.getCancelRepository(paymentDetailModel).getWithEJResult() != null)
                                    T2PPaymentDetailViewModel.refreshState(paymentDetailModel);
                                else if (T2PPaymentDetailViewModel.getRefundRepository(paymentDetailModel).getWithEJResult() != null)
                                    T2PPaymentDetailViewModel.onLocationReady(paymentDetailModel);
                                break;
                        }
                        T2PPaymentDetailViewModel.onCancelResponse(paymentDetailModel, response);
                    } else {
                        // No accepted code matched, so the response goes to the refund-response
                        // handler.
                        T2PPaymentDetailViewModel.onRefundResponse(paymentDetailModel, response);
                    }
                }
                return null;
            case 2358:
                Throwable t = (Throwable) args[0];
                // The throwable is not passed on; the failure is reported only as the fixed error
                // T2PError.T029.
                T2PPaymentDetailViewModel.onLocationError(paymentDetailModel, T2PError.T029);
                return null;
        }
        // The superclass receives the already reduced key, not the original id.
        return super.dispatch(key, args);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return handleResponse(id, args);
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData3001Response, WSDLRepData3001Response> response) {
        handleResponse(184023, response);
    }

    @Override
    public void onFail(Throwable t) {
        handleResponse(9776, t);
    }
}
