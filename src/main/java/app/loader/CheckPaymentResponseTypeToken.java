/*
 * A Gson TypeToken subclass whose type argument records T2PCheckPaymentResponse, so Gson can read
 * that type back at run time when parsing JSON.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PCheckPaymentResponse;
import com.google.gson.reflect.TypeToken;

class CheckPaymentResponseTypeToken extends TypeToken<T2PCheckPaymentResponse>
{
	CheckPaymentResponseTypeToken(final CTBCTapToPhoneSDKImpl holder) {
		super();
	}
}
