/*
 * Holds the inputs of a register request: id, mid, an adminpassword kept as a SecureString, and
 * otp. The constructor passes the Register method value to the base request and stores the four
 * values. Accessors reach the fields through dispatchRegisterRequestField. It derives a slot from
 * a fixed number and a divisor from RandomSource.key(), then reads or writes one field or defers
 * to the base class.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.SecureString;

import app.loader.RandomSource;

public class T2PRegisterRequest extends T2PBaseReqeust {
	private String id;
	private String mid;
	private SecureString adminpassword;
	private String otp;

	// constructor
	public T2PRegisterRequest(String id, String mid, String adminpassword, String otp) {
		super(T2PMethodEnum.Register.getMethod());
		this.id = id;
		this.mid = mid;
		this.adminpassword = new SecureString(adminpassword);
		this.otp = otp;
	}

	// methods
	public String getId() {
		return (String) dispatchRegisterRequestField(330103);
	}

	public void setId(String id) {
		dispatchRegisterRequestField(348652, id);
	}

	public String getMid() {
		return (String) dispatchRegisterRequestField(51929);
	}

	public void setMid(String mid) {
		dispatchRegisterRequestField(7425, mid);
	}

	public String getAdminpassword() {
		return (String) dispatchRegisterRequestField(44509);
	}

	public void setAdminpassword(String adminpassword) {
		dispatchRegisterRequestField(333815, adminpassword);
	}

	public String getOtp() {
		return (String) dispatchRegisterRequestField(7422);
	}

	public void setOtp(String otp) {
		dispatchRegisterRequestField(196585, otp);
	}

	/**
	 * Read slots 1 to 4 return a field, and write slots 5 to 8 store obj[0] and return null. Each
	 * write slot is its read slot plus four.
	 */
	private Object dispatchRegisterRequestField(int index, Object... obj) {
		// reduce the index to a field slot
		int slot = index % (RandomSource.key() ^ 0x7c4c1f39);
		switch (slot) {
		case 2:
			return id;
		case 6:
			id = (String) obj[0];
			return null;
		case 3:
			return mid;
		case 7:
			mid = (String) obj[0];
			return null;
		case 1:
			// Unwraps the stored SecureString into a plain String on each read.
			return EncodeUtil.seacureStringToString(adminpassword);
		case 5:
			adminpassword = new SecureString((String) obj[0]);
			return null;
		case 4:
			return otp;
		case 8:
			otp = (String) obj[0];
			return null;
		default:
			return super.dispatch(slot, obj);
		}
	}

	@Override
	public Object dispatch(int index, Object... obj) {
		return dispatchRegisterRequestField(index, obj);
	}
}
