/*
 * Carries the result of a refund-payment call: card number, auth, receipt, id and an int amount.
 * With no constructor, the Strings start null and amount starts at zero. Every accessor goes
 * through dispatchRefundResponseField, which reduces a fixed number to a slot with a divisor from
 * RandomSource.key() and switches on it. Unknown slots are left to the base response.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseResponse;

import app.loader.RandomSource;

public class T2PRefundPaymentResponse extends T2PBaseResponse {
	private String cardno;
	private String auth;
	private String receipt;
	private int amount;
	private String id;

	// methods
	public String getCardno() {
		return (String) dispatchRefundResponseField(166908);
	}

	public void setCardno(String cardno) {
		dispatchRefundResponseField(152077, cardno);
	}

	public String getAuth() {
		return (String) dispatchRefundResponseField(40801);
	}

	public void setAuth(String auth) {
		dispatchRefundResponseField(25970, auth);
	}

	public String getReceipt() {
		return (String) dispatchRefundResponseField(204000);
	}

	public void setReceipt(String receipt) {
		dispatchRefundResponseField(192878, receipt);
	}

	public int getAmount() {
		// Unboxed, so the slot reached must return a non-null Integer.
		return (Integer) dispatchRefundResponseField(122398);
	}

	public void setAmount(int amount) {
		dispatchRefundResponseField(267054, amount);
	}

	public String getId() {
		return (String) dispatchRefundResponseField(133528);
	}

	public void setId(String id) {
		dispatchRefundResponseField(114988, id);
	}

	/**
	 * Read slots 1 to 5 return a field. Write slots 6 to 10 store obj[0] and return null; each is
	 * five above its read slot.
	 */
	private Object dispatchRefundResponseField(int index, Object... obj) {
		// reduce the index to a field slot
		int slot = index % (RandomSource.key() ^ 0x7c4c1f39);
		switch (slot) {
		case 3:
			return cardno;
			
		case 8:
			cardno = (String) obj[0];
			return null;
			
		case 2:
			return auth;
			
		case 7:
			auth = (String) obj[0];
			return null;

		case 5:
			return receipt;
			
		case 10:
			receipt = (String) obj[0];
			return null;
			
		case 1:
			return amount;
			
		case 6:
			// Throws ClassCastException if obj[0] is not an Integer.
			amount = (Integer) obj[0];
			return null;
			
		case 4:
			return id;
			
		case 9:
			id = (String) obj[0];
			return null;
			
		default:
			// Passes on the reduced slot, not the original index.
			return super.dispatch(slot, obj);
		}
	}

	@Override
	public Object dispatch(int index, Object... obj) {
		return dispatchRefundResponseField(index, obj);
	}
}
