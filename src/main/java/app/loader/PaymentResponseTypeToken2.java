package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PRPaymentResponse;
import com.google.gson.reflect.TypeToken;

class PaymentResponseTypeToken2 extends TypeToken<T2PRPaymentResponse> {
    PaymentResponseTypeToken2(CTBCTapToPhoneSDKImpl parser) {
    }
}
