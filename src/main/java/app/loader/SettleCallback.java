/*
 * Handles the outcome of a settlement web-service request for the settle payment view model,
 * sending onComplete, onFail and dispatch through one selector switch. A completed response clears
 * the empty-data flag. Its response code is then compared with a two-character string built at
 * runtime. A match posts settle success and turns the progress bar off, and anything else goes to
 * reportResponseError. A failure reports T028, and unmatched selectors go to the adapter's
 * dispatch with the reduced value.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0510920000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0510920000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.ui.settle.T2PSettlePaymentViewModel;

public class SettleCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData0510920000Response, WSDLRepData0510920000Response> {

    final T2PSettlePaymentViewModel model;

    public SettleCallback(final T2PSettlePaymentViewModel model) {
        // The qualified super call binds model as the enclosing instance that the inner adapter
        // class needs.
        model.super();
        this.model = model;
    }

    private Object handleResult(int selector, Object... args) {
        // Only the remainder of the selector chooses a case; the default branch forwards that
        // remainder, not the caller's selector.
        int v = selector % (RandomSource.nextInt() ^ 0x7C4C1F39);
        switch (v) {
            case 2282: {
                WSDLRootResponse rootResponse = (WSDLRootResponse) args[0];
                T2PSettlePaymentViewModel.getSettleEmptyData(model).postValue(false);
                WSDLRepData0510920000Response repData 
                	= (WSDLRepData0510920000Response) rootResponse.getRepData();

                String obj = repData.getResponseCode();

                int mixA = RandomSource2.nextInt() ^ 0x4BA57C91;
                int mixB = SecureRandomSource2.nextInt3();
                // key is the low 16 bits of mixA XOR mixB, written as (~a | ~b) & (b | a).
                short key = (short) ((~mixA | ~mixB)
                        & (mixB | mixA));

                int mixC = SecureRandomSource2.nextInt3();
                short mask = (short) ((~mixC | 0x2060)
                        & (mixC | 0xFFFFDF9F));

                int[] arr8 = new int[2];
                int p = 0;
                CharCursor sc = new CharCursor("=<");
                while (sc.hasNext()) {
                    int cc = sc.nextChar();
                    ByteTransform x = ByteTransform.select(cc);
                    int v0 = x.expand(cc);
                    int sum = key + p + v0;
                    // Each character is its expanded code point plus key and its position, minus
                    // mask; e.g. with key 5 and mask 2 the second character is v0 + 5 + 1 - 2.
                    arr8[p] = x.transform(sum - mask);
                    p++;
                }
                if (new String(arr8, 0, p).equals(obj)) {
                    T2PSettlePaymentViewModel.getSettleSuccessData(model).postValue(true);
                    T2PSettlePaymentViewModel.getProgressBar(model).postValue(false);
                } else {
                    T2PSettlePaymentViewModel.reportResponseError(model, rootResponse);
                }
                break;
            }
            case 2358: {
                Throwable e = (Throwable) args[0];
                T2PSettlePaymentViewModel.reportError(model, T2PError.T028);
                break;
            }
            default: {
                return super.dispatch(v, args);
            }
        }

        return null;
    }

	@Override
	public Object dispatch(int selector, Object... args) {
		return handleResult(selector, args);
	}

	@Override
	public void onComplete(WSDLRootResponse<WSDLAdditionalData0510920000Response, WSDLRepData0510920000Response> wsdlRootResponse) {
		handleResult(365764, wsdlRootResponse);
	}

	@Override
	public void onFail(Throwable error) {
		handleResult(139591, error);
	}
}
