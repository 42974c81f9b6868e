package app.loader;

import com.brisatec.t2p.sdk.core.wsdl.WSDLManagerImpl;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2002Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData2002Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.google.gson.reflect.TypeToken;

public class Wsdl2002ResponseType extends TypeToken<WSDLRootResponse<WSDLAdditionalData2002Response, WSDLRepData2002Response>> {

    public Wsdl2002ResponseType(WSDLManagerImpl manager) {
    }
}
