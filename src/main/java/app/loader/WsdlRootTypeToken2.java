package app.loader;

import com.brisatec.t2p.sdk.core.wsdl.WSDLManagerImpl;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0210000000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0210000000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.google.gson.reflect.TypeToken;

/**
 * Captures the full generic WSDLRootResponse type through a Gson TypeToken subclass so Gson can
 * deserialize it with its parameters.
 */
public class WsdlRootTypeToken2 extends TypeToken<WSDLRootResponse<WSDLAdditionalData0210000000Response, WSDLRepData0210000000Response>> {
    /**
     * The WSDLManagerImpl argument is not used.
     */
    public WsdlRootTypeToken2(final WSDLManagerImpl wsdlManagerImpl) {
    }
}
