/*
 * Gson TypeToken subclass that captures T2PIPaymentResponse as its generic type; the constructor
 * argument is ignored.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PIPaymentResponse;
import com.google.gson.reflect.TypeToken;

class PaymentResponseToken4 extends TypeToken<T2PIPaymentResponse> {

    PaymentResponseToken4(final CTBCTapToPhoneSDKImpl modelHolder) {
    }

}
