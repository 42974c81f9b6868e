package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBasePaymentResponse;

/**
 * Adds nothing to T2PBasePaymentResponse.
 */
public class T2PCheckLastPaymentResponse extends T2PBasePaymentResponse {
}
