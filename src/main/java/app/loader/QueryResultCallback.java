/*
 * Handles the result of a transaction query made through the main view model and decides whether a
 * refund can go ahead. onComplete and onFail pass fixed codes to handle, which branches on the
 * code modulo a KeyProvider-derived value. On completion it clears loading and compares the
 * response code with a decoded expected code. On a match it stores the response and posts
 * refundQueryData only when some non-SPayment transaction still has an unrefunded amount, and
 * otherwise posts error T036. A non-matching code goes to handleResponseError, and a failure posts
 * T024.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData2001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;

/**
 * On query result callback.
 */
public class QueryResultCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData2001Response, WSDLRepData2001Response> {

    final T2PMainViewModel viewModel;

    /**
     * Instantiates a new On query result callback.
     *
     * @param viewModel the view model
     */
    public QueryResultCallback(final T2PMainViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    // Maps the call code to its handler; unknown codes go to the base adapter.
    private Object handle(int code, Object... args) {
        // The 2282 case casts args[0] to WSDLRootResponse and the 2358 case casts it to Throwable,
        // so each caller's code must land on the case that matches its argument type.
        int action = code % (KeyProvider.value() ^ 0x7c4c1f39);

        if (action != 2282) {
            if (action != 2358) {
                return super.dispatch(action, args);
            }

            Throwable throwable = (Throwable) args[0];

            T2PMainViewModel.postFailError(viewModel, T2PError.T024);
            return null;
        }

        WSDLRootResponse wsdlRootResponse = (WSDLRootResponse) args[0];

        T2PMainViewModel.loadingData(viewModel).postValue(false);

        String _responseCode = ((WSDLRepData2001Response) wsdlRootResponse.getRepData()).getResponseCode();
        int key = KeyProvider.value();
        // The key is the low 16 bits of key ^ 0x7b2d; the AND/OR form is an XOR.
        String responseCode = TextDecoder.decode("", (short) (~key & 0x7b2d | ~0x7b2d & key));

        // A null response code never equals the decoded string, so it falls through to
        // handleResponseError.
        if (responseCode.equals(_responseCode)) {

            int count = 0;

            for (WSDLAdditionalData2001Response.Result result : ((WSDLAdditionalData2001Response) wsdlRootResponse.getAdditionalData())
                    .getQueryResult().getResults()) {

                T2PMethodEnum methodEnum = T2PMethodEnum.findByTIDType(result.getTIDType());

                // Transactions whose TID type maps to SPayment are never counted.
                if (methodEnum != T2PMethodEnum.SPayment) {

                    // A transaction counts only while part of it is unrefunded: amount 100 with 40
                    // refunded leaves 60 and counts, while 100 with 100 refunded leaves 0 and does
                    // not.
                    if (result.getTxAmount() - result.getSumRefunded() > 0) {
                        count += 1;
                    }
                }
            }
            // 判斷有沒有可退款的交易
            if (count > 0) {

                T2PMainViewModel.repository(viewModel).setQueryResult(wsdlRootResponse);

                T2PMainViewModel.refundQueryData(viewModel).postValue(true);
                return null;
            }
            T2PMainViewModel.postQueryError(viewModel, T2PError.T036);
            return null;
        }
        // The whole response is handed over when the code does not match, and loading has already
        // been cleared above.
        T2PMainViewModel.handleResponseError(viewModel, wsdlRootResponse);
        return null;
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData2001Response, WSDLRepData2001Response> wsdlRootResponse) {
        handle(243367, wsdlRootResponse);
    }

    @Override
    public void onFail(Throwable throwable) {
        handle(191517, throwable);
    }

}
