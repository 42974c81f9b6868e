/*
 * Subclasses Gson's TypeToken so that the full generic type WSDLMPS10Request is kept at run time;
 * the constructor ignores its module argument and only calls the TypeToken constructor.
 */
package app.loader;

import com.brisatec.t2p.sdk.data.wsdl.WSDLMPS10Request;
import com.brisatec.t2p.sdk.di.module.T2PApplicationModule;
import com.google.gson.reflect.TypeToken;

public class MpsRequestToken extends TypeToken<WSDLMPS10Request> {

    public MpsRequestToken(final T2PApplicationModule self) {
        super();
    }
}
