/*
 * Gson TypeToken for WSDLRootResponse parameterised with the 2005 additional-data and rep-data
 * response types, keeping both type arguments available at run time; the manager argument is
 * ignored.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.wsdl.WSDLManagerImpl;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2005Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData2005Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.google.gson.reflect.TypeToken;

public class WsdlRootResponseToken extends TypeToken<WSDLRootResponse<WSDLAdditionalData2005Response, WSDLRepData2005Response>> {

    public WsdlRootResponseToken(final WSDLManagerImpl manager) {
    }
}
