/*
 * Receives the SDK login result for the main view model. The two callback methods hand their
 * arguments to one private dispatch method. Its cases either pass an error and app response to
 * onLoginFailed, or start attestation with an InitLoginCallback that wraps this instance.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;

public class LoginCallback2 implements SDKManager.OnSDKLoginCallback {

    final T2PMainViewModel model;

    public LoginCallback2(final T2PMainViewModel model) {
        this.model = model;
    }

    // Routes each login callback to its handler by opcode.
    private Object dispatch(final int $opcode, final Object... $args) {
        // The case is picked by the remainder of the opcode divided by RandomSource.nextInt()
        // XORed with a constant. A remainder that matches no case does nothing and returns null.
        switch ($opcode % (RandomSource.nextInt() ^0x7c4c1f39)) {
            case 2357:
                T2PError errorResponse = (T2PError) $args[0];
                String appResponse = (String) $args[1];
                T2PMainViewModel.onLoginFailed(model, errorResponse, appResponse);
                break;
            case 2569:
                T2PMainViewModel.getAttestationManager(model).attest(new InitLoginCallback(this));
                break;
        }
        return null;
    }

    @Override
    public void onFail(
            T2PError errorResponse, 
            String appResponse) {
        dispatch(321331, errorResponse, appResponse);
    }

    @Override
    public void onSuccess() {
        dispatch(351215);
    }
}
