/*
 * Response type that adds nothing to T2PBaseResponse.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseResponse;

public class T2PSendLogResponse extends T2PBaseResponse{

	

}
