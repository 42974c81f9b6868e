/*
 * Captures T2PSettlePaymentResponse as a Gson TypeToken subclass so its type argument survives
 * erasure; the constructor ignores its argument.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PSettlePaymentResponse;
import com.google.gson.reflect.TypeToken;

class SettlePaymentResponseToken extends TypeToken<T2PSettlePaymentResponse> {

    /**
     * Constructs SettlePaymentResponseToken.
     */
    SettlePaymentResponseToken(final CTBCTapToPhoneSDKImpl modelHolder) {
    }

}
