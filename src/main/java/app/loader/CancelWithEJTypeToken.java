/*
 * A Gson type token that records T2PCancelWithEJResponse as a runtime Type, so Gson can
 * deserialize into that class.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PCancelWithEJResponse;
import com.google.gson.reflect.TypeToken;

class CancelWithEJTypeToken extends TypeToken<T2PCancelWithEJResponse> {
    CancelWithEJTypeToken(CTBCTapToPhoneSDKImpl modelHolder) {
    }
}
