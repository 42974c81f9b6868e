/*
 * Gson type token that captures T2PPaymentResponse; the constructor ignores its SDK argument and
 * stores nothing.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PPaymentResponse;
import com.google.gson.reflect.TypeToken;

class PaymentResponseType2 extends TypeToken<T2PPaymentResponse> {

    PaymentResponseType2(final CTBCTapToPhoneSDKImpl sample) {
    }

}
