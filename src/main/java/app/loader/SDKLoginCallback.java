/*
 * Forwards login results from SDKManager to T2PMainViewModel through one dispatch method keyed by
 * a selector.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;

public class SDKLoginCallback implements SDKManager.OnSDKLoginCallback { final T2PMainViewModel viewModel;

    public SDKLoginCallback(final T2PMainViewModel owner) {
        viewModel = owner;
    }

    private Object dispatch(int selector, Object... args) {
        // The branch depends on the selector's remainder by a divisor from NativeRandom: 2357
        // calls onLoginFail with the error and message, 2569 calls onLoginSuccess, and any other
        // remainder does nothing.
        int mode = selector % (NativeRandom.nextInt() ^ 0x7c4c1f39);
        if (mode != 2357) {
            if (mode == 2569) {
                T2PMainViewModel.onLoginSuccess(viewModel);
                return null;
            }
        } else {
            // args must hold the T2PError and then the message, in the order onFail passes them.
            T2PError e = (T2PError) args[0];
            String s2 = (String) args[1];
            T2PMainViewModel.onLoginFail(viewModel, e, s2);
            return null;
        }
        return null;
    }

    @Override
    public void onFail(T2PError e, String message) {
        dispatch(247151, e, message);
    }

    @Override
    public void onSuccess() {
        dispatch(199146);
    }
}
