/*
 * Subclassing TypeToken fixes T2PRefundPaymentResponse as the generic type Gson reads at run time;
 * the constructor ignores its argument.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PRefundPaymentResponse;
import com.google.gson.reflect.TypeToken;

class RefundPaymentResponseType2 extends TypeToken<T2PRefundPaymentResponse> {
    RefundPaymentResponseType2(final CTBCTapToPhoneSDKImpl modelHolder) {
    }
}
