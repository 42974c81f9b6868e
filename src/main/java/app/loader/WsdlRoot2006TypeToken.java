/*
 * Captures the full generic type WSDLRootResponse with the 2006 additional-data and rep-data
 * types, so Gson can deserialize that root response; the WSDLManagerImpl argument is not stored.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.wsdl.WSDLManagerImpl;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2006Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData2006Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.google.gson.reflect.TypeToken;

public class WsdlRoot2006TypeToken extends TypeToken<WSDLRootResponse<WSDLAdditionalData2006Response, WSDLRepData2006Response>> {
    public WsdlRoot2006TypeToken(final WSDLManagerImpl impl) {
        super();
    }
}
