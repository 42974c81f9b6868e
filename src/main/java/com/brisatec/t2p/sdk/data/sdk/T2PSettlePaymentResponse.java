/*
 * Extends the base response with one String id through dispatchSettlePaymentResponseField. A fixed
 * number is reduced to a slot by a divisor from RandomSource.key(): slot 1 returns id, slot 2
 * stores obj[0], and any other slot is handled by the base response.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseResponse;

import app.loader.RandomSource;

public class T2PSettlePaymentResponse extends T2PBaseResponse {
	private String id;

	// methods
	public String getId() {
		return (String) dispatchSettlePaymentResponseField(189160);
	}

	public void setId(String id) {
		dispatchSettlePaymentResponseField(215124, id);
	}

	private Object dispatchSettlePaymentResponseField(int index, Object... obj) {
		// reduce the index to a field slot
		int slot = index % (RandomSource.key() ^ 0x7c4c1f39);
		switch (slot) {
		case 1:
			return id;
		case 2:
			id = (String) obj[0];
			return null;
		default:
			return super.dispatch(slot, obj);
		}
	}

	@Override
	public Object dispatch(int index, Object... obj) {
		return dispatchSettlePaymentResponseField(index, obj);
	}
}
