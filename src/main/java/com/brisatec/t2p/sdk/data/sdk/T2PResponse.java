/*
 * Adds one public ejno field, used directly instead of through dispatch.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseResponse;

public class T2PResponse extends T2PBaseResponse {
	public String ejno;
}
