/*
 * Gson TypeToken that captures ArrayList of WSDLAdditionalData2001Response.Result, so the list's
 * element type survives erasure; the module argument is unused.
 */
package app.loader;

import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2001Response;
import com.brisatec.t2p.sdk.di.module.T2PApplicationModule;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class WsdlAdditionalDataListToken extends TypeToken<ArrayList<WSDLAdditionalData2001Response.Result>> {

    public WsdlAdditionalDataListToken(final T2PApplicationModule module) {
    }
}
