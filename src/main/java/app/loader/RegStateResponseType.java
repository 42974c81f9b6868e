/*
 * Captures T2PRegStateResponse as a Gson TypeToken for deserialization. The constructor argument
 * is ignored.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PRegStateResponse;
import com.google.gson.reflect.TypeToken;

class RegStateResponseType extends TypeToken<T2PRegStateResponse> {
    RegStateResponseType(final CTBCTapToPhoneSDKImpl holder) {
    }
}
