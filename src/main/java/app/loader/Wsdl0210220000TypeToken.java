/*
 * Captures WSDLRootResponse with its 0210220000 additional-data and rep-data types in a Gson
 * TypeToken, so both type arguments survive erasure and are available when deserializing.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.wsdl.WSDLManagerImpl;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210220000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0210220000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.google.gson.reflect.TypeToken;

public class Wsdl0210220000TypeToken extends TypeToken<WSDLRootResponse<WSDLAdditionalData0210220000Response, WSDLRepData0210220000Response>> {
    public Wsdl0210220000TypeToken(final WSDLManagerImpl wsdlManagerImpl) {
    }
}
