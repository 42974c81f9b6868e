package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData1003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;

/**
 * The server's answer to the reader's login (1003: the merchant's settings) for the job the login was made for.
 * Which response code means success belongs to the SDK's hidden configuration, which is not supplied here: no answer
 * can be taken for a success, so each one goes to the view model as the server's refusal (its code and message reach
 * the caller). A failed exchange fails the job with T024 (network), as the neighbouring callbacks do.
 */
public class ReaderIdCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData1003Response, WSDLRepData1003Response> {
    final T2PMainViewModel model;
    final T2PMethodEnum method;

    public ReaderIdCallback(LoginCallback login, T2PMethodEnum method) {
        login.viewModel.super();
        this.model = login.viewModel;
        this.method = method;
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData1003Response, WSDLRepData1003Response> response) {
        T2PMainViewModel.getLoadingData(model).postValue(Boolean.FALSE);
        model.onError(response);
    }

    @Override
    public void onFail(Throwable error) {
        T2PMainViewModel.getLoadingData(model).postValue(Boolean.FALSE);
        model.onError(T2PError.T024);
    }
}
