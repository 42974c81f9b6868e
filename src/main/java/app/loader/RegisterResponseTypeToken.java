/*
 * Captures T2PRegisterResponse as a Gson TypeToken, so the full generic type is available at
 * runtime.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PRegisterResponse;
import com.google.gson.reflect.TypeToken;

class RegisterResponseTypeToken extends TypeToken<T2PRegisterResponse> {
  RegisterResponseTypeToken(final CTBCTapToPhoneSDKImpl handler) {}
}
