package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData2003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.ui.search.T2PPaymentSearchViewModel;

/**
 * The server's answer to the search screen's request for one transaction (2003). Which response code means success
 * belongs to the SDK's hidden configuration, which is not supplied here: no answer can be taken for a success, so each
 * one goes to the view model as the server's refusal (its code and message reach the caller). A failed exchange fails
 * the job with T024 (network), as the neighbouring callbacks do.
 */
public class PaymentSearchCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData2003Response, WSDLRepData2003Response> {
    final T2PPaymentSearchViewModel model;

    public PaymentSearchCallback(T2PPaymentSearchViewModel owner) {
        owner.super();
        this.model = owner;
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData2003Response, WSDLRepData2003Response> response) {
        model.onError(response);
    }

    @Override
    public void onFail(Throwable error) {
        model.onError(T2PError.T024);
    }
}
