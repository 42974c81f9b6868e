package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData2001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;

/**
 * The server's answer to the main view model's search for the payment to cancel (2001). Which response code means success belongs to the SDK's
 * hidden configuration, which is not supplied here: no answer can be taken for a success, so each one goes to the
 * view model as the server's refusal (its code and message reach the caller). A failed exchange fails the job with
 * T024 (network), as the neighbouring callbacks do.
 */
public class CancelPaymentSearchCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData2001Response, WSDLRepData2001Response> {
    final T2PMainViewModel model;

    public CancelPaymentSearchCallback(T2PMainViewModel owner) {
        owner.super();
        this.model = owner;
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData2001Response, WSDLRepData2001Response> response) {
        T2PMainViewModel.getLoadingData(model).postValue(Boolean.FALSE);
        model.onError(response);
    }

    @Override
    public void onFail(Throwable error) {
        T2PMainViewModel.getLoadingData(model).postValue(Boolean.FALSE);
        model.onError(T2PError.T024);
    }
}
