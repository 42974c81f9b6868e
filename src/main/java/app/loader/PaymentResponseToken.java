/*
 * Gson type token whose subclassing keeps T2PRPaymentResponse available as a runtime generic type.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PRPaymentResponse;
import com.google.gson.reflect.TypeToken;

class PaymentResponseToken extends TypeToken<T2PRPaymentResponse> {
    PaymentResponseToken(final CTBCTapToPhoneSDKImpl holder) {
    }
}
