/*
 * Captures WSDLRootResponse parameterized with the 0210200000 additional-data and rep-data
 * response types as a Gson TypeToken, so deserialization keeps both type arguments despite
 * erasure.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.wsdl.WSDLManagerImpl;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210200000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0210200000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.google.gson.reflect.TypeToken;

public class WsdlRootResponseType extends TypeToken<WSDLRootResponse<WSDLAdditionalData0210200000Response, WSDLRepData0210200000Response>> {
    public WsdlRootResponseType(WSDLManagerImpl wsdlManager) { }
}
