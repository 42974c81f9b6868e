/*
 * Gson TypeToken subclass that keeps T2PInitResponse as its generic type for deserialization at
 * runtime.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PInitResponse;
import com.google.gson.reflect.TypeToken;

class InitResponseType extends TypeToken<T2PInitResponse> {
    InitResponseType(CTBCTapToPhoneSDKImpl holder) {
    }
}
