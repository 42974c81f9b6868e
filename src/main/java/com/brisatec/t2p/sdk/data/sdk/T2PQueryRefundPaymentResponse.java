/*
 * Carries the result of a query-refund-payment call: an int amount plus card, currency, id,
 * receipt, auth, refund and wallet strings. With no constructor, an instance starts with every
 * String null and amount zero until its setters or the base class fill it. Each getter and setter
 * passes a fixed number to dispatchQueryRefundResponseField, which turns it into a slot using a
 * divisor from RandomSource.key(). It then switches on that slot to read or write one field, and
 * passes unknown slots to the base response. The dispatch override sends outside calls through the
 * same table.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseResponse;

import app.loader.RandomSource;

public class T2PQueryRefundPaymentResponse extends T2PBaseResponse {
	private int amount;
	private String auth;
	private String cardToken;
	private String cardno;
	private String ccy;
	private String id;
	private String receipt;
	private String refundEjno;
	private String refundSeq;
	/**
	 * Kept as a String apart from the int amount; the two use different slots and are never
	 * converted into each other here.
	 */
	private String txAmt;
	private String wallerId;
	private String walletRefundSeq;
	private String walletRefundTime;

	// methods
	public String getCardno() {
		// Cast to String, so the slot reached must yield a String or null.
		return (String) dispatchQueryRefundResponseField(229962);
	}

	public void setCardno(String cardno) {
		dispatchQueryRefundResponseField(126131, cardno);
	}

	public String getCcy() {
		return (String) dispatchQueryRefundResponseField(289307);
	}

	public void setCcy(String ccy) {
		dispatchQueryRefundResponseField(270783, ccy);
	}

	public int getAmount() {
		// Unboxed from Integer, so the slot reached must return a non-null Integer; a null result
		// would throw NullPointerException.
		return (Integer) dispatchQueryRefundResponseField(315266);
	}

	public void setAmount(int amount) {
		// The int is boxed into the varargs array and unboxed again by the Integer cast in the
		// write slot.
		dispatchQueryRefundResponseField(55657, amount);
	}

	public String getId() {
		return (String) dispatchQueryRefundResponseField(341234);
	}

	public void setId(String id) {
		dispatchQueryRefundResponseField(140969, id);
	}

	public String getRefundSeq() {
		return (String) dispatchQueryRefundResponseField(363491);
	}

	public void setRefundSeq(String refundSeq) {
		dispatchQueryRefundResponseField(348676, refundSeq);
	}

	public String getRefundEjno() {
		return (String) dispatchQueryRefundResponseField(148368);
	}

	public void setRefundEjno(String refundEjno) {
		dispatchQueryRefundResponseField(367220, refundEjno);
	}

	public String getReceipt() {
		return (String) dispatchQueryRefundResponseField(107568);
	}

	public void setReceipt(String receipt) {
		dispatchQueryRefundResponseField(178060, receipt);
	}

	public String getAuth() {
		return (String) dispatchQueryRefundResponseField(367193);
	}

	public void setAuth(String auth) {
		dispatchQueryRefundResponseField(148383, auth);
	}

	public String getCardToken() {
		return (String) dispatchQueryRefundResponseField(129818);
	}

	public void setCardToken(String cardToken) {
		dispatchQueryRefundResponseField(155802, cardToken);
	}

	public String getTxAmt() {
		return (String) dispatchQueryRefundResponseField(307857);
	}

	public void setTxAmt(String txAmt) {
		dispatchQueryRefundResponseField(118719, txAmt);
	}

	public String getWallerId() {
		return (String) dispatchQueryRefundResponseField(274485);
	}

	public void setWallerId(String wallerId) {
		dispatchQueryRefundResponseField(341260, wallerId);
	}

	public String getWalletRefundSeq() {
		return (String) dispatchQueryRefundResponseField(233687);
	}

	public void setWalletRefundSeq(String walletRefundSeq) {
		dispatchQueryRefundResponseField(140975, walletRefundSeq);
	}

	public String getWalletRefundTime() {
		return (String) dispatchQueryRefundResponseField(89037);
	}

	public void setWalletRefundTime(String walletRefundTime) {
		dispatchQueryRefundResponseField(33415, walletRefundTime);
	}

	/**
	 * Read slots 1 to 10 and 19 to 21 return a field. Write slots 22 to 34 store obj[0] and return
	 * null, so a write needs at least one argument. Slot 0 and slots 11 to 18 have no case here
	 * and fall through to the base class.
	 */
	private Object dispatchQueryRefundResponseField(int index, Object... obj) {
		// reduce the index to a field slot
		int slot = index % (RandomSource.key() ^ 0x7c4c1f39);
		switch (slot) {
		case 4:
			return cardno;

		case 25:
			cardno = (String) obj[0];
			return null;

		case 5:
			return ccy;

		case 26:
			ccy = (String) obj[0];
			return null;

		case 1:
			return amount;

		case 22:
			// Throws ClassCastException if obj[0] is not an Integer, and NullPointerException on
			// unboxing if it is null.
			amount = (Integer) obj[0];
			return null;

		case 6:
			return id;

		case 27:
			id = (String) obj[0];
			return null;

		case 9:
			return refundSeq;

		case 30:
			refundSeq = (String) obj[0];
			return null;

		case 8:
			return refundEjno;

		case 29:
			refundEjno = (String) obj[0];
			return null;

		case 7:
			return receipt;

		case 28:
			receipt = (String) obj[0];
			return null;

		case 2:
			return auth;

		case 23:
			auth = (String) obj[0];
			return null;

		case 3:
			return cardToken;

		case 24:
			cardToken = (String) obj[0];
			return null;

		case 10:
			return txAmt;

		case 31:
			txAmt = (String) obj[0];
			return null;

		case 19:
			return wallerId;

		case 32:
			wallerId = (String) obj[0];
			return null;

		case 20:
			return walletRefundSeq;

		case 33:
			walletRefundSeq = (String) obj[0];
			return null;

		case 21:
			return walletRefundTime;

		case 34:
			walletRefundTime = (String) obj[0];
			return null;
		default:
			// Forwards the reduced slot rather than the original index. Calling super directly
			// keeps this from re-entering the class's own dispatch override.
			return super.dispatch(slot, obj);
		}
	}

	@Override
	public Object dispatch(int index, Object... obj) {
		// Makes dispatch on this object consult this slot table first, then the base one.
		return dispatchQueryRefundResponseField(index, obj);
	}
}
