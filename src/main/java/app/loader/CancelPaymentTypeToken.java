package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelPaymentResponse;
import com.google.gson.reflect.TypeToken;

class CancelPaymentTypeToken extends TypeToken<T2PCancelPaymentResponse> {
    CancelPaymentTypeToken(CTBCTapToPhoneSDKImpl parser) {
    }
}
