/*
 * Holds the inputs of a query-refund-payment request: username and password kept as SecureString
 * wrappers, plus transaction id, date, card number, an int amount, a walletId and a skipResult
 * value. The constructors pass the QueryRefundPayment method value to the base request and fill
 * every field except walletId. Each public getter and setter hands a fixed number to
 * dispatchQueryRefundField. That method reduces the number to a slot with a divisor taken from
 * RandomSource.key(), then switches on the slot to read or write one field, and sends slots it
 * does not know to the base class. The public dispatch override routes outside callers through the
 * same table.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.SecureString;

import app.loader.RandomSource;

public class T2PQueryRefundPaymentRequest extends T2PBaseReqeust {
	/**
	 * Neither constructor sets this, so it stays null until setWalletId is called.
	 */
	private String walletId;
	private SecureString username;
	private SecureString password;
	private String id;
	private String date;
	private String cardNo;
	private int amount;
	private int skipResult;

	// constructor
	public T2PQueryRefundPaymentRequest(String username, String password, String id, String date, String cardNo,
			int amount) {
		// Delegates with skipResult 0, so both constructors end in the same field setup.
		this(username, password, id, date, cardNo, amount, 0);
	}

	public T2PQueryRefundPaymentRequest(String username, String password, String id, String date, String cardNo,
			int amount, int skipResult) {
		super(T2PMethodEnum.QueryRefundPayment.getMethod());
		// Credentials are stored only as SecureString wrappers; the getters turn them back into a
		// String through EncodeUtil.
		this.username = new SecureString(username);
		this.password = new SecureString(password);
		this.id = id;
		this.date = date;
		this.cardNo = cardNo;
		this.amount = amount;
		this.skipResult = skipResult;
	}

	// methods
	public String getUsername() {
		// The returned Object is cast to String, so the slot this number reaches must hold a
		// String or null.
		return (String) dispatchQueryRefundField(163203);
	}

	public void setUsername(String username) {
		dispatchQueryRefundField(152084, username);
	}

	public String getPassword() {
		return (String) dispatchQueryRefundField(74185);
	}

	public void setPassword(String password) {
		dispatchQueryRefundField(285606, password);
	}

	public String getId() {
		return (String) dispatchQueryRefundField(270761);
	}

	public void setId(String id) {
		dispatchQueryRefundField(252224, id);
	}

	public String getDate() {
		return (String) dispatchQueryRefundField(367194);
	}

	public void setDate(String date) {
		dispatchQueryRefundField(200297, date);
	}

	public String getCardNo() {
		return (String) dispatchQueryRefundField(126108);
	}

	public void setCardNo(String cardNo) {
		dispatchQueryRefundField(118698, cardNo);
	}

	public int getAmount() {
		// The result is cast to Integer and unboxed, so the slot reached must yield a non-null
		// Integer or the call throws.
		return (Integer) dispatchQueryRefundField(341229);
	}

	public void setAmount(int amount) {
		// The int is autoboxed into the varargs array, and the write slot unboxes it again with an
		// Integer cast.
		dispatchQueryRefundField(359782, amount);
	}

	public String getWalletId() {
		return (String) dispatchQueryRefundField(55643);
	}

	public void setWalletId(String walletId) {
		dispatchQueryRefundField(270773, walletId);
	}

	public int getSkipResult() {
		return (Integer) dispatchQueryRefundField(218837);
	}

	public void setSkipResult(int skipResult) {
		dispatchQueryRefundField(241099, skipResult);
	}

	/**
	 * Read slots 1 to 8 return a field. Write slots 9 to 16 store obj[0] and return null, so a
	 * write needs at least one argument. Each write slot is its read slot plus eight; for example,
	 * username uses 7 and 15, and amount uses 1 and 9.
	 */
	private Object dispatchQueryRefundField(int index, Object... obj) {
		// reduce the index to a field slot
		int slot = index % (RandomSource.key() ^ 0x7c4c1f39);
		switch (slot) {
		case 7:
			// Converts the stored wrapper to a plain String on each read; the wrapper object
			// itself is not returned.
			return EncodeUtil.seacureStringToString(username);

		case 15:
			// A set replaces the whole wrapper with a new SecureString rather than changing the
			// old one.
			username = new SecureString((String) obj[0]);
			return null;

		case 5:
			return EncodeUtil.seacureStringToString(password);

		case 13:
			password = new SecureString((String) obj[0]);
			return null;

		case 4:
			return id;

		case 12:
			id = (String) obj[0];
			return null;

		case 3:
			return date;

		case 11:
			date = (String) obj[0];
			return null;

		case 2:
			return cardNo;

		case 10:
			cardNo = (String) obj[0];
			return null;

		case 1:
			return amount;

		case 9:
			// The Integer cast throws ClassCastException if obj[0] is not an Integer, and unboxing
			// throws NullPointerException if it is null.
			amount = (Integer) obj[0];
			return null;

		case 8:
			return walletId;

		case 16:
			walletId = (String) obj[0];
			return null;

		case 6:
			return skipResult;

		case 14:
			skipResult = (Integer) obj[0];
			return null;
		default:
			// Passes on the already reduced slot, not the original index. It calls super
			// explicitly, so it does not loop back into this class's dispatch override.
			return super.dispatch(slot, obj);
		}
	}

	@Override
	public Object dispatch(int index, Object... obj) {
		// Overrides the base entry point, so any dispatch call on this object checks this class's
		// slots before the base ones.
		return dispatchQueryRefundField(index, obj);
	}
}
