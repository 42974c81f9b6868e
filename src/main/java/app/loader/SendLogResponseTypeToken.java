/*
 * Captures T2PSendLogResponse in a Gson TypeToken; making a subclass keeps the type argument
 * readable at run time.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PSendLogResponse;
import com.google.gson.reflect.TypeToken;

class SendLogResponseTypeToken extends TypeToken<T2PSendLogResponse> {
    SendLogResponseTypeToken(final CTBCTapToPhoneSDKImpl modelHolder) {
    }
}
