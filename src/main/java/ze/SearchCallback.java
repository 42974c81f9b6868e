package ze;

import app.loader.BaseKey;
import app.loader.BlendKey;
import app.loader.CodeDecoder;
import app.loader.ShiftKey;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData2001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;

public class SearchCallback extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData2001Response, WSDLRepData2001Response> {
    final T2PMainViewModel viewModel;

    public SearchCallback(final T2PMainViewModel t2PMainViewModel) {
        t2PMainViewModel.super();
        viewModel = t2PMainViewModel;
    }

    @Override
    public Object dispatch(final int methodID,
            final Object... args) {
        int id = methodID % (BaseKey.value() ^ 0x7c4c1f39);
        switch (id) {
            case 2282:
                T2PMainViewModel.getLoadingState(viewModel).postValue(Boolean.FALSE);
                WSDLRootResponse<WSDLAdditionalData2001Response, WSDLRepData2001Response> response = (WSDLRootResponse<WSDLAdditionalData2001Response, WSDLRepData2001Response>) args[0];
                String responseCode = ((WSDLRepData2001Response) response.getRepData()).getResponseCode();
                int shifted = ShiftKey.value() ^ 0x8cdde92;
                short first = (short) (BlendKey.value() ^ 0xffffee6a);
                if (CodeDecoder.decode("\u0006\u0005", first, (short) (shifted ^ BlendKey.value())).equals(responseCode)) {
                    T2PMainViewModel.getSearchResultHolder(viewModel).setSearchResult(response);
                    T2PMainViewModel.getSearchSucceeded(viewModel).postValue(Boolean.TRUE);
                } else {
                    T2PMainViewModel.handleResponseError(viewModel, response);
                }
                break;
            case 2358:
                Throwable t = (Throwable) args[0];
                T2PMainViewModel.postError(viewModel, T2PError.T024);
                break;
            default:
                return super.dispatch(id, args);
        }
        return null;
    }

    @Override
    public void onComplete(WSDLRootResponse<WSDLAdditionalData2001Response, WSDLRepData2001Response> o) {
        this.dispatch(350928, o);
    }

    @Override
    public void onFail(Throwable throwable) {
        this.dispatch(210062, throwable);
    }
}
