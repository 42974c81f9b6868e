package app.loader;

import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2002Response;
import com.brisatec.t2p.sdk.di.module.T2PApplicationModule;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class AdditionalData2002ListToken extends TypeToken<ArrayList<WSDLAdditionalData2002Response.Result>> {
    public AdditionalData2002ListToken(T2PApplicationModule module) {
    }
}
