/*
 * Subclassing TypeToken lets Gson read T2PQueryRefundPaymentResponse as the target type from the
 * superclass signature.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import com.brisatec.t2p.sdk.data.sdk.T2PQueryRefundPaymentResponse;
import com.google.gson.reflect.TypeToken;

class QueryRefundPaymentTypeToken2 extends TypeToken<T2PQueryRefundPaymentResponse> {
    QueryRefundPaymentTypeToken2(final CTBCTapToPhoneSDKImpl modelHolder) {
        super();
    }
}
