/*
 * Captures WSDLRootResponse with its 3002 additional-data and rep-data types in a Gson TypeToken,
 * so both type arguments survive erasure and are available when deserializing.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.wsdl.WSDLManagerImpl;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData3002Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData3002Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.google.gson.reflect.TypeToken;

public class Wsdl3002TypeToken extends TypeToken<WSDLRootResponse<WSDLAdditionalData3002Response, WSDLRepData3002Response>> {
    public Wsdl3002TypeToken(final WSDLManagerImpl wsdlManagerImpl) {
    }
}
