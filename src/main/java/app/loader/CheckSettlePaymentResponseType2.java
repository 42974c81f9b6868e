/*
 * Captures T2PCheckSettlePaymentResponse as a Gson TypeToken so JSON can be read into that type.
 * The constructor argument is unused.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckSettlePaymentResponse;
import com.google.gson.reflect.TypeToken;

class CheckSettlePaymentResponseType2 extends TypeToken<T2PCheckSettlePaymentResponse> {
    CheckSettlePaymentResponseType2(final CTBCTapToPhoneSDKImpl holder) {
    }
}
