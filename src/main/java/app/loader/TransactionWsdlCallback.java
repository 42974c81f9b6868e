package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData2003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.repository.T2PBaseTransactionRepository;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;

public class TransactionWsdlCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData2003Response, WSDLRepData2003Response> {
    final T2PMainViewModel viewModel;

    public TransactionWsdlCallback(T2PMainViewModel model) {
        model.super();
        this.viewModel = model;
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData2003Response, WSDLRepData2003Response> data) {
        handle(202568, data);
    }

    @Override
    public void onFail(Throwable e) {
        handle(121046, e);
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return handle(opcode, args);
    }

    private Object handle(int opcode, Object... args) {
        int key = opcode % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (key) {
            case 2282: {
                WSDLRootResponse<WSDLAdditionalData2003Response, WSDLRepData2003Response> data = (WSDLRootResponse) args[0];
                T2PMainViewModel.getLoading(viewModel).postValue(Boolean.FALSE);
                WSDLRepData2003Response wSDLRepData2003Response = data.getRepData();
                String responseCode = wSDLRepData2003Response.getResponseCode();

                int seed = TwisterRandom.nextInt();
                int p1 = SecureRandomSource.nextInt2();
                short offset = (short) (~p1 & 0x5db3 | ~0x5db3 & p1);
                short step = (short) ((~seed | 0xd05ac22b) & (0x2fa53dd4 | seed) ^ SecureRandomSource.nextInt2());
                int[] codes = new int[2];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int enc = cursor.nextChar();
                    ByteTransform transform = ByteTransform.select(enc);
                    int k = transform.expand(enc);
                    codes[n] = transform.transform((n * step ^ offset) + k);
                    n++;
                }

                if (!new String(codes, 0, n).equals(responseCode)) {
                    T2PMainViewModel.handleResponseError(viewModel, data);
                } else {
                    WSDLAdditionalData2003Response wSDLAdditionalData2003Response = data.getAdditionalData();
                    String normalTxKind = wSDLAdditionalData2003Response.getNormalTxKind();

                    int tableSeed = KeyTable.getSeed();
                    int k1 = (~tableSeed | 0xf7326e66) & (0x8cd9199 | tableSeed);
                    int k2 = SecureRandomSource2.nextInt3();
                    short snk = (short) ((~k1 | ~k2) & (k2 | k1));
                    String cipher_StoreKind = StringDecoder.decodeWithXor("13", snk);
                    if (!cipher_StoreKind.equals(normalTxKind)) {
                        T2PMainViewModel.handleError(viewModel, T2PError.T036);
                    } else {
                        T2PMainViewModel.getRepository(viewModel).setLastPaymentResult(data);
                        String url = wSDLAdditionalData2003Response.getUrl();
                        ((T2PBaseTransactionRepository) T2PMainViewModel.getRepository(viewModel)).setReceiptURL(url);
                        T2PMainViewModel.getShowReceipt(viewModel).postValue(Boolean.TRUE);
                    }
                }
                return null;
            }
            case 2358: {
                Throwable it = (Throwable) args[0];
                T2PMainViewModel.handleFailure(viewModel, T2PError.T024);
                return null;
            }
            default:
                return super.dispatch(key, args);
        }
    }
}
