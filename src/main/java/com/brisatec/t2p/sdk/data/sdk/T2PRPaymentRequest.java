/*
 * Builds an RPayment request by passing the RPayment method value and all seven arguments to
 * T2PBasePaymentRequest; it adds no fields.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBasePaymentRequest;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;

public class T2PRPaymentRequest extends T2PBasePaymentRequest {
	public T2PRPaymentRequest(String username, String password, int amount, String id, String date, String cardNo,
			String walletId) {
		super(T2PMethodEnum.RPayment.getMethod(), username, password, amount, id, date, cardNo, walletId);
	}
}
