package app.loader;

import com.brisatec.t2p.sdk.core.wsdl.WSDLManagerImpl;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1002Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData1002Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.google.gson.reflect.TypeToken;

public class Wsdl1002ResponseType extends TypeToken<WSDLRootResponse<WSDLAdditionalData1002Response, WSDLRepData1002Response>> {

    public Wsdl1002ResponseType(WSDLManagerImpl manager) {
    }
}
