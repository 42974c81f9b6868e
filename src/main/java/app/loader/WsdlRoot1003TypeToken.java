/*
 * Captures the full generic type WSDLRootResponse with the 1003 additional-data and rep-data
 * types, so Gson can deserialize that root response; the WSDLManagerImpl argument is not stored.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.wsdl.WSDLManagerImpl;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData1003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.google.gson.reflect.TypeToken;

public class WsdlRoot1003TypeToken extends TypeToken<WSDLRootResponse<WSDLAdditionalData1003Response, WSDLRepData1003Response>> {
    public WsdlRoot1003TypeToken(final WSDLManagerImpl impl) {
        super();
    }
}
