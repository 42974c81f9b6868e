/*
 * A Gson type token that records T2PUPaymentResponse as a runtime Type for deserializing that
 * response class.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PUPaymentResponse;
import com.google.gson.reflect.TypeToken;

class UPaymentResponseTypeToken extends TypeToken<T2PUPaymentResponse> {
    UPaymentResponseTypeToken(CTBCTapToPhoneSDKImpl modelHolder) {
    }
}
