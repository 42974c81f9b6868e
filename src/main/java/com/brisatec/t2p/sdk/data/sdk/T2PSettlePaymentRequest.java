/*
 * Holds the inputs of a settle-payment request: username and password wrapped in SecureString,
 * plus a transaction id. The constructor passes the SettlePayment method value to the base
 * request. Accessors go through dispatchSettlePaymentRequestField, which reduces a fixed number to
 * a slot with a divisor from RandomSource.key(). It then reads or writes one field and leaves
 * unknown slots to the base class.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.SecureString;

import app.loader.RandomSource;

public class T2PSettlePaymentRequest extends T2PBaseReqeust {
	private SecureString username;
	private SecureString password;
	private String id;

	// constructor
	public T2PSettlePaymentRequest(String username, String password, String id) {
		super(T2PMethodEnum.SettlePayment.getMethod());
		this.username = new SecureString(username);
		this.password = new SecureString(password);
		this.id = id;
	}

	// methods
	public String getUsername() {
		return (String) dispatchSettlePaymentRequestField(311559);
	}

	public void setUsername(String username) {
		dispatchSettlePaymentRequestField(148366, username);
	}

	public String getPassword() {
		return (String) dispatchSettlePaymentRequestField(174325);
	}

	public void setPassword(String password) {
		dispatchSettlePaymentRequestField(22259, password);
	}

	public String getId() {
		return (String) dispatchSettlePaymentRequestField(222541);
	}

	public void setId(String id) {
		dispatchSettlePaymentRequestField(293015, id);
	}

	/**
	 * Read slots 1 to 3 return a field, and write slots 4 to 6 store obj[0] and return null. A
	 * write slot is its read slot plus three.
	 */
	private Object dispatchSettlePaymentRequestField(int index, Object... obj) {
		// reduce the index to a field slot
		int slot = index % (RandomSource.key() ^ 0x7c4c1f39);
		switch (slot) {
		case 3:
			return EncodeUtil.seacureStringToString(username);
		case 6:
			// Each set builds a new SecureString rather than changing the old one.
			username = new SecureString((String) obj[0]);
			return null;
		case 2:
			return EncodeUtil.seacureStringToString(password);
		case 5:
			password = new SecureString((String) obj[0]);
			return null;
		case 1:
			return id;
		case 4:
			id = (String) obj[0];
			return null;
		default:
			return super.dispatch(slot, obj);
		}
	}

	@Override
	public Object dispatch(int index, Object... obj) {
		return dispatchSettlePaymentRequestField(index, obj);
	}
}
