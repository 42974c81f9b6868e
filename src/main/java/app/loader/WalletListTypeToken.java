package app.loader;

import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1003Response;
import com.brisatec.t2p.sdk.di.module.T2PApplicationModule;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class WalletListTypeToken extends TypeToken<ArrayList<WSDLAdditionalData1003Response.WalletResultItem>> {
    public WalletListTypeToken(T2PApplicationModule module) {
    }
}
