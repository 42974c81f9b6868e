/*
 * A Gson type token that records ArrayList of WSDLAdditionalData2004Response.Result as a runtime
 * Type, so the element type is kept despite erasure.
 */
package app.loader;

import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2004Response;
import com.brisatec.t2p.sdk.di.module.T2PApplicationModule;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ResultListTypeToken extends TypeToken<ArrayList<WSDLAdditionalData2004Response.Result>> {
    public ResultListTypeToken(T2PApplicationModule module) {
    }
}
