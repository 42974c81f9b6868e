/*
 * Receives the result of a WSDL request for a T2PMainViewModel and turns it into view-model calls.
 * dispatch, onComplete and onFail all go through handleResult, which switches on the id modulo a
 * value read from KeyProvider. A completed response clears the loading flag, and its code is
 * compared with two strings built at run time. A match with either string reports success;
 * otherwise the response goes to onRequestFailed, and a thrown error is reported as T027.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData1001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;

public class MainCallback2 extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData1001Response, WSDLRepData1001Response> {
    final T2PMainViewModel viewModel;

    public MainCallback2(T2PMainViewModel viewModel) {
        // OnWSDLCallbackAdapter is an inner class of T2PBaseViewModel, so it needs an enclosing
        // instance, and the view model passed in serves as that instance.
        viewModel.super();
        this.viewModel = viewModel;
    }

    private Object handleResult(int id, Object... args) {
        // The modulus is read again on every call; if it is zero, % throws ArithmeticException,
        // and any remainder that matches no case goes to the superclass dispatch.
        int selector = id % (KeyProvider.getIntValue() ^ 0x7c4c1f39);
        switch (selector) {
            case 2358: {
                Throwable exc = (Throwable) args[0];
                T2PMainViewModel model = this.viewModel;
                T2PMainViewModel.showError(model, T2PError.T027);
                return null;
            }
            case 2282: {
                WSDLRootResponse response = (WSDLRootResponse) args[0];
                T2PMainViewModel model = this.viewModel;
                T2PMainViewModel.getLoading(model).postValue(Boolean.FALSE);
                String responseCode = ((WSDLRepData1001Response) response.getRepData()).getResponseCode();
                // decodes the first accepted response code
                int mask = KeyMask.getIntValue();
                // The two constants are bitwise complements, so key is mask xor 0x654eb287; base
                // is baseSeed xor 0x6619, and step is key xor stepSeed.
                int key = ~mask & 0x654eb287 | 0x9ab14d78 & mask;
                int baseSeed = KeyProvider.getIntValue();
                short base = (short) (~baseSeed & 0x6619 | ~0x6619 & baseSeed);
                int stepSeed = KeyProvider.getIntValue();
                short step = (short) ((~key | ~stepSeed) & (stepSeed | key));
                int[] codes = new int[2];
                CharCursor charCursor = new CharCursor("");
                int length = 0;
                while (charCursor.hasNext()) {
                    int nextChar = charCursor.nextChar();
                    ByteTransform byteTransform = ByteTransform.select(nextChar);
                    int expanded = byteTransform.expand(nextChar);
                    int product = length * step;
                    codes[length] = byteTransform.transform(expanded - (~product & base | ~base & product));
                    // Increments length by one: 2 gives (3)+(0)=3, and 3 gives 3+1=4.
                    length = (length | 1) + (length & 1);
                }
                if (new String(codes, 0, length).equals(responseCode)) {
                    T2PMainViewModel.onRequestSuccess(viewModel);
                    return null;
                }
                // decodes the second accepted response code
                int mask2 = KeyMask.getIntValue();
                int key2 = (~mask2 | 0x654ef9f2) & (0x9ab1060d | mask2);
                int seed = KeySeed.getIntValue();
                short base2 = (short) (~seed & ~0x2d9f | 0x2d9f & seed);
                int shiftSeed = KeySeed.getIntValue();
                short shift = (short) ((~key2 | ~shiftSeed) & (shiftSeed | key2));
                int[] codes2 = new int[4];
                CharCursor charCursor2 = new CharCursor("lbab");
                int length2 = 0;
                while (charCursor2.hasNext()) {
                    int nextChar2 = charCursor2.nextChar();
                    ByteTransform byteTransform2 = ByteTransform.select(nextChar2);
                    // (base2 & length2) + (base2 | length2) equals base2 + length2, for example 5
                    // and 3 give 1 + 7 = 8, so the offset grows by one per index before shift is
                    // taken off.
                    codes2[length2] = byteTransform2.transform((base2 & length2) + (base2 | length2) + byteTransform2.expand(nextChar2) - shift);
                    length2++;
                }
                if (new String(codes2, 0, length2).equals(responseCode)) {
                    T2PMainViewModel.onRequestSuccess(viewModel);
                    return null;
                }
                // Reached only when neither built code equals the response code.
                T2PMainViewModel.onRequestFailed(viewModel, response);
                return null;
            }
            default:
                return super.dispatch(selector, args);
        }
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return handleResult(id, args);
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData1001Response, WSDLRepData1001Response> response) {
        handleResult(195150, response);
    }

    @Override
    public void onFail(Throwable error) {
        handleResult(6067, error);
    }
}
