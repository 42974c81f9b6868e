/*
 * Receives the outcome of a web-service call for a T2PProximityCardViewModel. onComplete and
 * onFail each pass a fixed selector to dispatch, which reduces it modulo a value from RandomSource
 * and branches on the remainder. A response whose code matches a decoded string is stored in the
 * view model's search-result holder, and completion is then posted. Any other code goes to the
 * model's error handler, and a failure posts T2PError.T025.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2006Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData2006Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.ui.transaction.proximity.T2PProximityCardViewModel;

public class ProximityCardCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData2006Response, WSDLRepData2006Response> {
    final T2PProximityCardViewModel viewModel;

    public ProximityCardCallback(final T2PProximityCardViewModel viewModel) {
        // viewModel.super() creates this inner-class instance with viewModel as its enclosing
        // T2PBaseViewModel, and Java requires this call before any field assignment.
        viewModel.super();
        this.viewModel = viewModel;
    }

    public Object dispatch(int selector, Object... params) {
        int reduced = selector % (0x7C4C1F39 ^ RandomSource.nextInt());
        switch (reduced) {
            case 2282:
                WSDLRootResponse<WSDLAdditionalData2006Response, WSDLRepData2006Response> response = (WSDLRootResponse<WSDLAdditionalData2006Response, WSDLRepData2006Response>) params[0];

                // Loading is cleared before the code check, so it is reset on both outcomes.
                T2PProximityCardViewModel.getLoading(this.viewModel).postValue(false);

                String responseCode = (response.getRepData()).getResponseCode();
                int seed = SecureRandomSource.nextInt2();
                // equals is called on the decoded string, so a null response code goes to the
                // error branch instead of throwing.
                if (CryptoUtil.decodeString("", (short) ((~seed | 0xFFFF994A) & (seed | 0x66B5))).equals(responseCode)) {
                    // The result is stored before completion is posted, so an observer that reacts
                    // to true finds it.
                    T2PProximityCardViewModel.getSearchResultHolder(this.viewModel).setSearchResult(response);
                    T2PProximityCardViewModel.getSearchCompleted(this.viewModel).postValue(true);
                    break;
                } else {
                    T2PProximityCardViewModel.handleResponseError(this.viewModel, response);
                    break;
                }

            case 2358:
                Throwable error = (Throwable) params[0];
                // Every failure maps to the single code T025.
                T2PProximityCardViewModel.postError(this.viewModel, T2PError.T025);
                break;

            default:
                // The superclass receives the already reduced value, not the original selector.
                return super.dispatch(reduced, params);
        }
        return null;
    }

        public Object handleCall(int selector, Object... params) {
        return dispatch(selector, params);
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData2006Response, WSDLRepData2006Response> response) {
        dispatch(243367, response);
    }

    @Override
    public void onFail(Throwable error) {
        dispatch(343586, error);
    }
}
