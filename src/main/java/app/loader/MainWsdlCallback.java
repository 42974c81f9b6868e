/*
 * Handles the result of the WSDL request whose response feeds T2PMainViewModel's settle-check
 * data. onComplete and onFail send fixed ids into handleResponse, which reduces the id modulo a
 * divisor computed at run time. On completion it clears the loading flag and, if the response code
 * equals a string decoded at run time, stores the response and posts true; any other code is
 * reported as a response error. Failures report T2PError.T028, and unmatched keys go to the
 * superclass dispatch.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2007Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData2007Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;

public class MainWsdlCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData2007Response, WSDLRepData2007Response> {
    final T2PMainViewModel mainModel;

    public MainWsdlCallback(final T2PMainViewModel model) {
        // The adapter is an inner class of T2PBaseViewModel, so it needs the view model as its
        // enclosing instance.
        model.super();
        mainModel = model;
    }

    private Object handleResponse(int id, Object... args) {
        int key = id % (SeedGenerator.getIntValue() ^ 0x7C4C1F39);
        switch (key) {
            case 2282:
                WSDLRootResponse<WSDLAdditionalData2007Response, WSDLRepData2007Response> response = (WSDLRootResponse<WSDLAdditionalData2007Response, WSDLRepData2007Response>) args[0];
                // Loading ends before the branch, so both success and error paths clear it.
                T2PMainViewModel.getLoadingData(mainModel).postValue(false);
                if (StringTransformer.decodeWithKeys("<;", (short) (SeedState.getCachedInt() ^ 0xFFFFECE0), (short) (SeedState.getCachedInt() ^ 0x77DB)).equals(response.getRepData().getResponseCode())){
                    // The response is stored before true is posted, so observers reacting to the
                    // post can read it from the repository.
                    T2PMainViewModel.getSettleRepository(mainModel).setCheckSettlePaymentResponse(response);
                    T2PMainViewModel.getSettleCheckData(mainModel).postValue(true);
                } else {
                    T2PMainViewModel.onResponseError(mainModel, response);
                }
                return null;
            case 2358:
                Throwable t = (Throwable) args[0];
                T2PMainViewModel.onRequestFailed(mainModel, T2PError.T028);
                return null;
        }
        // The superclass receives the already reduced key, not the original id.
        return super.dispatch(key, args);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return handleResponse(id, args);
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData2007Response, WSDLRepData2007Response> response) {
        handleResponse(80171, response);
    }

    @Override
    public void onFail(Throwable t) {
        handleResponse(91374, t);
    }
}
