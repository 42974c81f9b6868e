package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2005Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData2005Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;

/**
 * The server's answer to the main view model's settlement (2005). Which response code means success belongs to the SDK's
 * hidden configuration, which is not supplied here: no answer can be taken for a success, so each one goes to the
 * view model as the server's refusal (its code and message reach the caller). A failed exchange fails the job with
 * T028 (network), as the neighbouring callbacks do.
 */
public class SettlementCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData2005Response, WSDLRepData2005Response> {
    final T2PMainViewModel model;

    public SettlementCallback(T2PMainViewModel owner) {
        owner.super();
        this.model = owner;
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData2005Response, WSDLRepData2005Response> response) {
        T2PMainViewModel.getLoadingData(model).postValue(Boolean.FALSE);
        model.onError(response);
    }

    @Override
    public void onFail(Throwable error) {
        T2PMainViewModel.getLoadingData(model).postValue(Boolean.FALSE);
        model.onError(T2PError.T028);
    }
}
