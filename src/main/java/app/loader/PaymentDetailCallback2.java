package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0410020000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0410020000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.ui.search.detail.T2PPaymentDetailViewModel;

public class PaymentDetailCallback2 extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData0410020000Response, WSDLRepData0410020000Response> {

    public PaymentDetailCallback2(T2PPaymentDetailViewModel viewModel) {
        viewModel.super();
    }

    @Override
    public Object dispatch(int id, Object... args) {
        int key = id % (DispatchSeed.value() ^ 0x7c4c1f39);
        // The ids of onComplete and onFail are handled here and do nothing
        if (key == 2282 || key == 2358) {
            return null;
        }
        return super.dispatch(key, args);
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData0410020000Response, WSDLRepData0410020000Response> response) {
    }

    @Override
    public void onFail(Throwable error) {
    }
}
