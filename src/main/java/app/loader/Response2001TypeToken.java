/*
 * A Gson TypeToken capturing WSDLRootResponse with the 2001 additional-data and rep-data response
 * types, so Gson can parse that generic response.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.wsdl.WSDLManagerImpl;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData2001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData2001Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.google.gson.reflect.TypeToken;

public class Response2001TypeToken extends TypeToken<WSDLRootResponse<WSDLAdditionalData2001Response,WSDLRepData2001Response>>
{
	public Response2001TypeToken( final WSDLManagerImpl impl ) {
		super();
	}
}
