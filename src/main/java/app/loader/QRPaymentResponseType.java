/*
 * Captures the type T2PQRPaymentResponse as a Gson TypeToken subclass, so the type argument
 * survives erasure when deserializing.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PQRPaymentResponse;
import com.google.gson.reflect.TypeToken;

class QRPaymentResponseType extends TypeToken<T2PQRPaymentResponse> {

    QRPaymentResponseType(CTBCTapToPhoneSDKImpl t2PXmlParser) {
    }
}
