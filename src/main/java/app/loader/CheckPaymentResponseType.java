/*
 * Supplies Gson with the full generic type T2PCheckPaymentResponse by subclassing TypeToken. The
 * constructor ignores its argument.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckPaymentResponse;
import com.google.gson.reflect.TypeToken;

class CheckPaymentResponseType extends TypeToken<T2PCheckPaymentResponse> {
    CheckPaymentResponseType(final CTBCTapToPhoneSDKImpl holder) {
    }
}
