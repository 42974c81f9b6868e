package app.loader;

import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2006Response;
import com.brisatec.t2p.sdk.di.module.T2PApplicationModule;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ResultListTypeToken2 extends TypeToken<ArrayList<WSDLAdditionalData2006Response.Result>> {
    public ResultListTypeToken2(T2PApplicationModule module) {
    }
}
