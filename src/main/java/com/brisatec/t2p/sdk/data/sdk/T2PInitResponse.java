package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseResponse;

/**
 * Adds nothing to T2PBaseResponse: result 1 when the SDK is ready.
 */
public class T2PInitResponse extends T2PBaseResponse {
}
