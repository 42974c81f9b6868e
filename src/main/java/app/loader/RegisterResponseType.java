package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PRegisterResponse;
import com.google.gson.reflect.TypeToken;

class RegisterResponseType extends TypeToken<T2PRegisterResponse> {

    RegisterResponseType(final CTBCTapToPhoneSDKImpl modelHolder) {
    }
}
