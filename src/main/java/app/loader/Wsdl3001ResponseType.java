/*
 * Keeps the full generic type of a WSDLRootResponse carrying the 3001 additional and rep data, so
 * Gson can build nested objects of those types instead of generic maps.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.wsdl.WSDLManagerImpl;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData3001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData3001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.google.gson.reflect.TypeToken;

/**
 * 3001 回應的 Gson 型別
 */
public class Wsdl3001ResponseType extends TypeToken<WSDLRootResponse<WSDLAdditionalData3001Response, WSDLRepData3001Response>> {
    /**
     * The WSDLManagerImpl argument is neither stored nor read.
     */
    public Wsdl3001ResponseType(final WSDLManagerImpl managerImpl) {
    }
}
