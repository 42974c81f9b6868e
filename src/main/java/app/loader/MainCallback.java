/*
 * Handles the outcome of one web-service transaction request for the main view model, sending
 * onComplete, onFail and dispatch through a single selector switch. A completed response first
 * clears the loading flag. It is then checked in stages against strings built at runtime: the
 * response code, then the transaction kind, then the settle type. The settle type decides whether
 * the primary or the secondary repository stores the result and receipt URL before the result is
 * shown. A mismatch ends in an error report to the model, and an unmatched selector goes to the
 * adapter's own dispatch.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData2003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PBaseTransactionRepository;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;

public class MainCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData2003Response, WSDLRepData2003Response> {

    final T2PMainViewModel model;

    public MainCallback(final T2PMainViewModel model) {
        // The adapter is an inner class of T2PBaseViewModel, so the qualified super call supplies
        // model as its enclosing instance; the field keeps the same object for the handlers.
        model.super();
        this.model = model;
	}

    private Object handleResult(int selector, Object... args) {
        // Only the remainder of the selector chooses a case, and that remainder, not the original
        // selector, is what the default branch forwards.
        int v = selector % (RandomSource.nextInt() ^ 0x7C4C1F39);
        switch (v) {
            case 2282: {
                WSDLRootResponse rootResponse = (WSDLRootResponse) args[0];
                T2PMainViewModel.getLoadingData(model).postValue(false);

                // The cast expects this response's repData to be the 2003 type; any other type
                // throws ClassCastException.
                WSDLRepData2003Response repData = (WSDLRepData2003Response) rootResponse.getRepData();

                {
                    String obj = repData.getResponseCode();

                    short key = (short) (KeyTable.getSeed() ^ 0x218E);

                    int[] arr = new int[2];
                    int p = 0;
                    CharCursor sc = new CharCursor("12");
                    while (sc.hasNext()) {
                        int cc = sc.nextChar();
                        ByteTransform x = ByteTransform.select(cc);
                        int v0 = x.expand(cc);
                        int t = key;
                        int s = p;
                        // Carry-propagation loop that leaves t = key + p without using +. For key
                        // = 3 and p = 1, the pairs (t, s) go (2, 2), (0, 4), (4, 0), ending at 4.
                        while (s != 0) {
                            int tmp = t ^ s;
                            s = (t & s) << 1;
                            t = tmp;
                        }
                        v0 -= t;
                        arr[p] = x.transform(v0);

                        p++;
                    }
                    // A response code that does not match sends the whole response to
                    // handleRootError.
                    if (new String(arr, 0, p).equals(obj)) {
                        WSDLAdditionalData2003Response additionalData = (WSDLAdditionalData2003Response) rootResponse.getAdditionalData();
                        String normalTxKind = additionalData.getNormalTxKind();
                        int mask = SeedGenerator.getIntValue();

                        if (HelperUtil.decode4W("@@", (short) (~mask & ~0x221f | 0x221f & mask))
                                .equals(normalTxKind)) {
                            // Keeps only the last four characters of the account number; a value
                            // shorter than four throws StringIndexOutOfBoundsException.
                            String cardNumber = additionalData.getPrimaryAcctNum().substring((additionalData.getPrimaryAcctNum().length() - 4));
                            String txAmount = additionalData.getTxAmount();
                            // obj is reused here and now holds the settle type instead of the
                            // response code.
                            obj = additionalData.getSettleType();

                            int seedA = RandomSource.nextInt();
                            int mixA = ~seedA & 0x7C4C6313 | 0x83B39CEC & seedA;
                            int mixB = TwisterRandom.nextInt();
                            // (~a | ~b) & (b | a) is a XOR b, so key becomes the low 16 bits of
                            // mixA ^ mixB.
                            key = (short) ((~mixA | ~mixB) & (mixB | mixA));

                            int seedB = TwisterRandom.nextInt();
                            mask = (short) (~seedB & 0x2baa | ~0x2baa & seedB);

                            arr = new int[1];
                            p = 0;
                            sc = new CharCursor("-");
                            while (sc.hasNext()) {
                                int cc = sc.nextChar();
                                ByteTransform x = ByteTransform.select(cc);
                                int cc10 = x.expand(cc);
                                cc10 -= key + p;
                                arr[p] = x.transform(cc10 + mask);
                                p++;
                            }
                            
                            // z records which repository took the result, false for primary and
                            // true for secondary, and is passed on to showTransactionResult.
                            boolean z;
                            
                            if (new String(arr, 0, p).equals(obj)) {
                                T2PMainViewModel.getPrimaryRepository(model).setWithEJResult(rootResponse);
                                ((T2PBaseTransactionRepository) T2PMainViewModel.getPrimaryRepository(model)).setReceiptURL(additionalData.getUrl());

                                z = false;
                            } else {
                                T2PMainViewModel.getSecondaryRepository(model).setWithEJResult(rootResponse);
                                ((T2PBaseTransactionRepository) T2PMainViewModel.getSecondaryRepository(model)).setReceiptURL(additionalData.getUrl());

                                z = true;
                            }
                            T2PMainViewModel.showTransactionResult(model, z, cardNumber, txAmount);
                        } else {
                            // A transaction kind other than the expected one skips storing and
                            // reports T036.
                            T2PMainViewModel.reportError(model, T2PError.T036);
                        }
                    } else {
                        T2PMainViewModel.handleRootError(model, rootResponse);
                    }
                }
                break;
            }
            case 2358: {
                Throwable e = (Throwable) args[0];
                // Any failure becomes a T024 report to the model, whatever the throwable is.
                T2PMainViewModel.reportFailure(model, T2PError.T024);
                break;
            }
            default: {
                // Forwards the reduced value v, so the superclass sees the remainder rather than
                // the caller's selector.
                return super.dispatch(v, args);
            }
        }

        return null;
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData2003Response, WSDLRepData2003Response> wsdlRootResponse) {
        handleResult(69044, wsdlRootResponse);
    }

    @Override
    public void onFail(Throwable error) {
        handleResult(310205, error);
    }
    @Override
    public Object dispatch(int selector, Object... args) {
        // External dispatch calls share the same switch, so they reach these handlers only when
        // their remainder matches a case.
        return handleResult(selector, args);
    }
}
