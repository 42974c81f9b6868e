/*
 * A Gson TypeToken capturing WSDLRootResponse with the 2003 additional-data and rep-data response
 * types, so Gson can parse that generic response.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.wsdl.WSDLManagerImpl;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData2003Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.google.gson.reflect.TypeToken;

public class Response2003TypeToken extends TypeToken<WSDLRootResponse<WSDLAdditionalData2003Response,WSDLRepData2003Response>>
{
	public Response2003TypeToken( final WSDLManagerImpl impl ) {
		super();
	}
}
