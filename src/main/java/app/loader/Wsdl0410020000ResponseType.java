/*
 * Supplies Gson with the WSDLRootResponse type, parameterized by the 0410020000 additional-data
 * and rep-data classes, so nested generics survive deserialization.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.wsdl.WSDLManagerImpl;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0410020000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0410020000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.google.gson.reflect.TypeToken;

public class Wsdl0410020000ResponseType extends TypeToken<WSDLRootResponse<WSDLAdditionalData0410020000Response, WSDLRepData0410020000Response>> {
    /**
     * The manager argument is accepted but never stored.
     */
    public Wsdl0410020000ResponseType(WSDLManagerImpl manager) {
    }
}
