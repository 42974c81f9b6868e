/*
 * Subclassing TypeToken lets Gson read T2PCheckLastPaymentResponse as the target type from the
 * superclass signature.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckLastPaymentResponse;
import com.google.gson.reflect.TypeToken;

class CheckLastPaymentTypeToken extends TypeToken<T2PCheckLastPaymentResponse> {
    CheckLastPaymentTypeToken(final CTBCTapToPhoneSDKImpl modelHolder) {
        super();
    }
}
