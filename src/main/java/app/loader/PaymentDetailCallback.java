/*
 * Handles the reply to a WSDLMPS10Request for a T2PPaymentDetailViewModel, with every callback
 * routed through handleResult, which switches on the id modulo a KeyProvider-derived value. If a
 * completed response's code matches a built success code, the response is stored in the cancel
 * repository and its EJ number is saved in preferences. A follow-up payment request then starts
 * according to the user's method enum. Other codes go either to a search response or to a query
 * response, a failure becomes query error T024, and a MAC error refreshes state before the
 * superclass handler runs.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210020000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0210020000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PBaseTransactionRepository;
import com.brisatec.t2p.sdk.ui.search.detail.T2PPaymentDetailViewModel;

public class PaymentDetailCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData0210020000Response, WSDLRepData0210020000Response> {
    final T2PPaymentDetailViewModel viewModel;
    final WSDLMPS10Request wsdlrequest;

    public PaymentDetailCallback(T2PPaymentDetailViewModel viewModel, WSDLMPS10Request request) {
        // The adapter is an inner class of T2PBaseViewModel, so the view model is also its
        // enclosing instance.
        viewModel.super();
        this.viewModel = viewModel;
        this.wsdlrequest = request;
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return handleResult(id, args);
    }

    private Object handleResult(int id, Object... args) {
        // A zero modulus throws ArithmeticException, and any remainder that matches none of the
        // three cases goes to the superclass dispatch.
        int selector = id % (KeyProvider.getIntValue() ^ 0x7c4c1f39);
        switch (selector) {
            case 2282: {
                WSDLRootResponse response = (WSDLRootResponse) args[0];
                String responseCode = ((WSDLRepData0210020000Response) response.getRepData()).getResponseCode();
                // decodes the success response code
                int state = KeyState.getIntValue();
                // Because the constants are complements, key is state xor 0xd05aafa6; base is key
                // xor baseSeed, and step is stepSeed xor 0xffffc8b4, whose low 16 bits survive the
                // short cast.
                int key = ~state & 0xd05aafa6 | 0x2fa55059 & state;
                int baseSeed = SeedGenerator.getIntValue();
                short base = (short) (key & ~baseSeed | ~key & baseSeed);
                int stepSeed = SeedGenerator.getIntValue();
                short step = (short) ((~stepSeed | 0x374b) & (stepSeed | 0xffffc8b4));
                int[] codes = new int[2];
                CharCursor charCursor = new CharCursor("");
                int length = 0;
                while (charCursor.hasNext()) {
                    int nextChar = charCursor.nextChar();
                    ByteTransform byteTransform = ByteTransform.select(nextChar);
                    // Each expanded char has index times step, xored with base, subtracted from
                    // it, so the same char yields different codes at different positions.
                    codes[length] = byteTransform.transform(byteTransform.expand(nextChar) - (length * step ^ base));
                    // adds one to length through a carry loop
                    int carry = 1;
                    // Worked example from length 3: sum 2 and carry 2, then sum 0 and carry 4,
                    // then sum 4 and carry 0, which leaves length at 4.
                    while (carry != 0) {
                        int sum = length ^ carry;
                        carry = (length & carry) << 1;
                        length = sum;
                    }
                }
                if (new String(codes, 0, length).equals(responseCode)) {
                    // The response and its receipt URL are stored before the method-enum branch,
                    // so they are set even when no follow-up request starts.
                    T2PPaymentDetailViewModel.getCancelRepository(this.viewModel).setCancelPaymentResponse(response);
                    ((T2PBaseTransactionRepository) T2PPaymentDetailViewModel.getCancelRepository(this.viewModel)).setReceiptURL(((WSDLAdditionalData0210020000Response) response.getAdditionalData()).getUrl());
                    PrefManager prefManager = T2PPaymentDetailViewModel.getPrefManager(this.viewModel);
                    String ejno = ((WSDLAdditionalData0210020000Response) response.getAdditionalData()).getEJNO();
                    // decodes the preference key for the EJ number
                    int seedKey = KeySeed.getIntValue() ^ 0x4ba5035f;
                    int stateValue = KeyState.getIntValue();
                    int maskValue = KeyMask.getIntValue();
                    short offset = (short) ((~seedKey | ~maskValue) & (maskValue | seedKey));
                    short shift = (short) ((~stateValue | 0x2fa55f86) & (0xd05aa079 | stateValue) ^ KeyMask.getIntValue());
                    int[] keyCodes = new int[9];
                    CharCursor keyCursor = new CharCursor("");
                    int keyLength = 0;
                    while (keyCursor.hasNext()) {
                        int nextChar = keyCursor.nextChar();
                        ByteTransform byteTransform = ByteTransform.select(nextChar);
                        int expanded = byteTransform.expand(nextChar);
                        // offsetSum equals offset + keyLength, and the next line's two terms add
                        // up to expanded + offsetSum, so each code is expanded + offset + index -
                        // shift before the transform.
                        int offsetSum = (offset & keyLength) + (offset | keyLength);
                        keyCodes[keyLength] = byteTransform.transform((offsetSum & expanded) + (expanded | offsetSum) - shift);
                        int carry = 1;
                        while (carry != 0) {
                            int sum = keyLength ^ carry;
                            carry = (keyLength & carry) << 1;
                            keyLength = sum;
                        }
                    }
                    // The EJ number is saved under the built key for every method enum, including
                    // the ones that start no follow-up request.
                    prefManager.putString(new String(keyCodes, 0, keyLength), ejno);
                    // The three handled enums take the TID type from the selected item, the last
                    // payment result or the with-EJ result; all of them pass this response's EJ
                    // number and the stored signature bitmap.
                    if (T2PPaymentDetailViewModel.getUserRepository(this.viewModel).getMethodEnum() == T2PMethodEnum.CancelPayment) {
                        T2PPaymentDetailViewModel model = this.viewModel;
                        T2PPaymentDetailViewModel.startPaymentRequest(model, T2PMethodEnum.findByTIDType(T2PPaymentDetailViewModel.getCancelRepository(model).getSelectedItem().getTIDType()), ((WSDLAdditionalData0210020000Response) response.getAdditionalData()).getEJNO(), ((T2PBaseTransactionRepository) T2PPaymentDetailViewModel.getCancelRepository(this.viewModel)).getSignatureBitmap());
                        return null;
                    } else if (T2PPaymentDetailViewModel.getUserRepository(this.viewModel).getMethodEnum() == T2PMethodEnum.CancelLastPayment) {
                        T2PPaymentDetailViewModel model = this.viewModel;
                        T2PPaymentDetailViewModel.startPaymentRequest(model, T2PMethodEnum.findByTIDType(((WSDLAdditionalData2003Response) T2PPaymentDetailViewModel.getCancelRepository(model).getLastPaymentResult().getAdditionalData()).getTIDType()), ((WSDLAdditionalData0210020000Response) response.getAdditionalData()).getEJNO(), ((T2PBaseTransactionRepository) T2PPaymentDetailViewModel.getCancelRepository(this.viewModel)).getSignatureBitmap());
                        return null;
                    } else if (T2PPaymentDetailViewModel.getUserRepository(this.viewModel).getMethodEnum() != T2PMethodEnum.CancelWithEJ) {
                        return null;
                    } else {
                        T2PPaymentDetailViewModel model = this.viewModel;
                        T2PPaymentDetailViewModel.startPaymentRequest(model, T2PMethodEnum.findByTIDType(((WSDLAdditionalData2003Response) T2PPaymentDetailViewModel.getCancelRepository(model).getWithEJResult().getAdditionalData()).getTIDType()), ((WSDLAdditionalData0210020000Response) response.getAdditionalData()).getEJNO(), ((T2PBaseTransactionRepository) T2PPaymentDetailViewModel.getCancelRepository(this.viewModel)).getSignatureBitmap());
                        return null;
                    }
                } else {
                    // A code that starts with the built prefix, or equals any of three further
                    // built codes, goes to the search path at the end; every other code goes to
                    // the query path.
                    String responseCode2 = ((WSDLRepData0210020000Response) response.getRepData()).getResponseCode();
                    // decodes the response code prefix
                    int seedValue = KeySeed.getIntValue();
                    // prefixKey is seedValue xor 0xb45ad321, prefixBase is a KeyState read xor
                    // 0x5cbf, and prefixShift is prefixKey xor prefixState.
                    int prefixKey = (~seedValue | 0x4ba52cde) & (0xb45ad321 | seedValue);
                    short prefixBase = (short) (KeyState.getIntValue() ^ 0x5cbf);
                    int prefixState = KeyState.getIntValue();
                    short prefixShift = (short) ((~prefixKey | ~prefixState) & (prefixState | prefixKey));
                    int[] prefixCodes = new int[1];
                    CharCursor prefixCursor = new CharCursor("");
                    int prefixLength = 0;
                    while (prefixCursor.hasNext()) {
                        int nextChar = prefixCursor.nextChar();
                        ByteTransform byteTransform = ByteTransform.select(nextChar);
                        int expanded = byteTransform.expand(nextChar);
                        // This loop adds prefixLength to prefixBase without using +, so with base
                        // 7 and index 2 the subtracted sum is 9, before prefixShift is also taken
                        // off.
                        int sum = prefixBase;
                        int carry = prefixLength;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = partial;
                        }
                        prefixCodes[prefixLength] = byteTransform.transform(expanded - sum - prefixShift);
                        prefixLength++;
                    }
                    // startsWith is called on the response code itself, so a null code throws
                    // here, unlike the equals calls, which are made on built strings.
                    if (!responseCode2.startsWith(new String(prefixCodes, 0, prefixLength))) {
                        String responseCode3 = ((WSDLRepData0210020000Response) response.getRepData()).getResponseCode();
                        int ringValue = KeyRing.getIntValue();
                        // matchKey is ringValue xor 0xe60d28e6 and matchBase is matchKey xor
                        // tableValue; the loop then subtracts matchBase xor matchLength.
                        int matchKey = ~ringValue & 0xe60d28e6 | 0x19f2d719 & ringValue;
                        int tableValue = KeyTable.getIntValue();
                        short matchBase = (short) ((~matchKey | ~tableValue) & (tableValue | matchKey));
                        int[] matchCodes = new int[4];
                        CharCursor matchCursor = new CharCursor("");
                        int matchLength = 0;
                        while (matchCursor.hasNext()) {
                            int nextChar = matchCursor.nextChar();
                            ByteTransform byteTransform = ByteTransform.select(nextChar);
                            matchCodes[matchLength] = byteTransform.transform(byteTransform.expand(nextChar) - ((matchBase | matchLength) & (~matchBase | ~matchLength)));
                            int carry = 1;
                            while (carry != 0) {
                                int sum = matchLength ^ carry;
                                carry = (matchLength & carry) << 1;
                                matchLength = sum;
                            }
                        }
                        if (!new String(matchCodes, 0, matchLength).equals(responseCode3)) {
                            String responseCode4 = ((WSDLRepData0210020000Response) response.getRepData()).getResponseCode();
                            int ringValue2 = KeyRing.getIntValue();
                            int textKey = ~ringValue2 & 0x19f2a2bb | 0xe60d5d44 & ringValue2;
                            int generatorValue = SeedGenerator.getIntValue();
                            // The short key passed to TextDecoder is textKey xor generatorValue,
                            // where textKey is ringValue2 xor 0x19f2a2bb.
                            if (!TextDecoder.decode("", (short) ((~textKey | ~generatorValue) & (generatorValue | textKey))).equals(responseCode4)) {
                                String responseCode5 = ((WSDLRepData0210020000Response) response.getRepData()).getResponseCode();
                                int saltKey = KeySalt.getIntValue() ^ 0xf7320e46;
                                int saltValue = KeySalt.getIntValue();
                                int saltMask = KeySalt.getIntValue();
                                // KeyedTextDecoder gets two shorts, saltKey xor saltValue and
                                // saltMask xor 0x7c69, which come from three separate KeySalt
                                // reads.
                                if (!KeyedTextDecoder.decode("", (short) ((~saltKey | ~saltValue) & (saltValue | saltKey)), (short) (~saltMask & 0x7c69 | ~0x7c69 & saltMask)).equals(responseCode5)) {
                                    String msgId = this.wsdlrequest.getHeader().getMsgId();
                                    // decodes the expected message id
                                    int ringValue3 = KeyRing.getIntValue();
                                    // msgBase is ringValue3 xor 0x230a; each code is expanded
                                    // minus (msgBase + index), and msgLength steps by one, for
                                    // example (2|1)+(2&1)=3.
                                    short msgBase = (short) (~ringValue3 & 0x230a | ~0x230a & ringValue3);
                                    int[] msgCodes = new int[11];
                                    CharCursor msgCursor = new CharCursor("");
                                    int msgLength = 0;
                                    while (msgCursor.hasNext()) {
                                        int nextChar = msgCursor.nextChar();
                                        ByteTransform byteTransform = ByteTransform.select(nextChar);
                                        int expanded = byteTransform.expand(nextChar);
                                        int sum = msgBase;
                                        int carry = msgLength;
                                        while (carry != 0) {
                                            int partial = sum ^ carry;
                                            carry = (carry & sum) << 1;
                                            sum = partial;
                                        }
                                        msgCodes[msgLength] = byteTransform.transform(expanded - sum);
                                        msgLength = (msgLength | 1) + (msgLength & 1);
                                    }
                                    // A message id that differs from the built string, null
                                    // included, triggers refreshState, and the response still goes
                                    // on to onQueryResponse.
                                    if (!new String(msgCodes, 0, msgLength).equals(msgId)) {
                                        T2PPaymentDetailViewModel.refreshState(this.viewModel);
                                    }
                                    T2PPaymentDetailViewModel.onQueryResponse(this.viewModel, response);
                                    return null;
                                }
                            }
                        }
                    }
                    // This is the shared end of every search-path match: the refund flag is posted
                    // false before onSearchResponse receives the response.
                    T2PPaymentDetailViewModel.getRefundData(this.viewModel).postValue(Boolean.FALSE);
                    T2PPaymentDetailViewModel.onSearchResponse(this.viewModel, response);
                    return null;
                }
            }
            // Every branch of case 2282 returns, so control never falls through into this case.
            case 2358: {
                Throwable exc = (Throwable) args[0];
                T2PPaymentDetailViewModel.getDefaultRefundAmountData(this.viewModel).postValue(Boolean.FALSE);
                T2PPaymentDetailViewModel.onQueryError(this.viewModel, T2PError.T024);
                return null;
            }
            case 2426:
                // super.onMACError() is called rather than onMACError(), because the override
                // below routes back into handleResult and would re-enter this case.
                T2PPaymentDetailViewModel.refreshState(this.viewModel);
                super.onMACError();
                return null;
            default:
                return super.dispatch(selector, args);
        }
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData0210020000Response, WSDLRepData0210020000Response> response) {
        handleResult(228531, response);
    }

    @Override
    public void onFail(Throwable error) {
        handleResult(13485, error);
    }

    @Override
    public void onMACError() {
        // Passes no arguments, because case 2426 reads nothing from args.
        handleResult(328818);
    }
}
