/*
 * Supplies Gson with the generic type T2PCheckSettlePaymentResponse so a JSON response can be
 * deserialized into it.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckSettlePaymentResponse;
import com.google.gson.reflect.TypeToken;

class CheckSettlePaymentResponseType extends TypeToken<T2PCheckSettlePaymentResponse> {
    /**
     * The holder argument is accepted but never stored.
     */
    CheckSettlePaymentResponseType(CTBCTapToPhoneSDKImpl holder) {
    }
}
