/*
 * Supplies Gson with the WSDLRootResponse type, parameterized by the 0510920000 additional-data
 * and rep-data classes, so nested generics survive deserialization.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.wsdl.WSDLManagerImpl;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0510920000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0510920000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.google.gson.reflect.TypeToken;

public class Wsdl0510920000ResponseType extends TypeToken<WSDLRootResponse<WSDLAdditionalData0510920000Response, WSDLRepData0510920000Response>> {
    /**
     * The manager argument is accepted but never stored.
     */
    public Wsdl0510920000ResponseType(WSDLManagerImpl manager) {
    }
}
