/*
 * Holds the inputs of a refund-payment request: username and password wrapped in SecureString,
 * plus transaction id, date and a skipResult value. Both constructors end in the five-argument
 * one, which passes the RefundPayment method value to the base request. Getters and setters hand
 * fixed numbers to dispatchRefundRequestField. It turns each number into a slot through a divisor
 * from RandomSource.key(), reads or writes one field, and sends other slots to the base class.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.SecureString;

import app.loader.RandomSource;

public class T2PRefundPaymentRequest extends T2PBaseReqeust {
	private SecureString username;
	private SecureString password;
	private String id;
	private String date;
	private int skipResult;

	// constructor
	public T2PRefundPaymentRequest(String username, String password, String id, String date) {
		// Defaults skipResult to 0.
		this(username, password, id, date, 0);
	}

	public T2PRefundPaymentRequest(String username, String password, String id, String date, int skipResult) {
		super(T2PMethodEnum.RefundPayment.getMethod());
		// Only the wrapper is stored; getters unwrap it through EncodeUtil on every read.
		this.username = new SecureString(username);
		this.password = new SecureString(password);
		this.id = id;
		this.date = date;
		this.skipResult = skipResult;
	}

	// methods
	public String getUsername() {
		return (String) dispatchRefundRequestField(181746);
	}

	public void setUsername(String username) {
		dispatchRefundRequestField(226259, username);
	}

	public String getPassword() {
		return (String) dispatchRefundRequestField(152072);
	}

	public void setPassword(String password) {
		dispatchRefundRequestField(3717, password);
	}

	public String getId() {
		return (String) dispatchRefundRequestField(337521);
	}

	public void setId(String id) {
		dispatchRefundRequestField(74187, id);
	}

	public String getDate() {
		return (String) dispatchRefundRequestField(140943);
	}

	public void setDate(String date) {
		dispatchRefundRequestField(170620, date);
	}

	public int getSkipResult() {
		return (Integer) dispatchRefundRequestField(196581);
	}

	public void setSkipResult(int skipResult) {
		dispatchRefundRequestField(37099, skipResult);
	}

	/**
	 * Read slots 1 to 5 return a field, and write slots 6 to 10 store obj[0] and return null. Each
	 * write slot is its read slot plus five, for example date 1 and 6.
	 */
	private Object dispatchRefundRequestField(int index, Object... obj) {
		// reduce the index to a field slot
		int slot = index % (RandomSource.key() ^ 0x7c4c1f39);
		switch (slot) {
		case 5:
			return EncodeUtil.seacureStringToString(username);
			
		case 10:
			username = new SecureString((String) obj[0]);
			return null;
			
		case 3:
			return EncodeUtil.seacureStringToString(password);
			
		case 8:
			password = new SecureString((String) obj[0]);
			return null;
			
		case 2:
			return id;
			
		case 7:
			id = (String) obj[0];
			return null;
			
		case 1:
			return date;
			
		case 6:
			date = (String) obj[0];
			return null;
			
		case 4:
			return skipResult;
			
		case 9:
			// Casting Object straight to int unboxes through Integer, so it throws on null or on a
			// non-Integer, like the (Integer) casts elsewhere.
			skipResult = (int) obj[0];
			return null;
			
		default:
			// Hands on the reduced slot, not the original index.
			return super.dispatch(slot, obj);
		}
	}

	@Override
	public Object dispatch(int index, Object... obj) {
		return dispatchRefundRequestField(index, obj);
	}
}
