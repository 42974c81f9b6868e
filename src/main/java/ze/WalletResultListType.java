/*
 * Subclasses Gson's TypeToken so the generic type ArrayList of WalletResultItem survives erasure
 * for Gson deserialization.
 */
package ze;

import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData1003Response;
import com.brisatec.t2p.sdk.di.module.T2PApplicationModule;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class WalletResultListType extends TypeToken<ArrayList<WSDLAdditionalData1003Response.WalletResultItem>> {
    /**
     * The module argument is accepted but never used.
     */
    public WalletResultListType(final T2PApplicationModule t2PApplicationModule) {
    }
}
