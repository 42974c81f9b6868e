/*
 * Supplies Gson with the generic type T2PCheckLastPaymentResponse so a JSON response can be
 * deserialized into it.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckLastPaymentResponse;
import com.google.gson.reflect.TypeToken;

class CheckLastPaymentResponseType extends TypeToken<T2PCheckLastPaymentResponse> {
    /**
     * The holder argument is accepted but never stored.
     */
    CheckLastPaymentResponseType(CTBCTapToPhoneSDKImpl holder) {
    }
}
