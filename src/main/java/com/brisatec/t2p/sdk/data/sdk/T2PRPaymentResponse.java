/*
 * Extends the base payment response with one int, realamount, reached through
 * dispatchRPaymentResponseField. That method reduces a fixed number to a slot with a divisor from
 * RandomSource.key(): slot 1 reads the value, slot 2 writes obj[0] as an Integer, and any other
 * slot goes to the base response.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBasePaymentResponse;

import app.loader.RandomSource;

public class T2PRPaymentResponse extends T2PBasePaymentResponse {
	private int realamount;

	// methods
	public int getRealamount() {
		return (Integer) dispatchRPaymentResponseField(281885);
	}

	public void setRealamount(int realamount) {
		dispatchRPaymentResponseField(196579, realamount);
	}

	private Object dispatchRPaymentResponseField(int index, Object... obj) {
		// reduce the index to a field slot
		int slot = index % (RandomSource.key() ^ 0x7c4c1f39);
		switch (slot) {
		case 1:
			return realamount;
		case 2:
			realamount = (Integer) obj[0];
			return null;
		default:
			return super.dispatch(slot, obj);
		}
	}

	@Override
	public Object dispatch(int index, Object... obj) {
		return dispatchRPaymentResponseField(index, obj);
	}
}
