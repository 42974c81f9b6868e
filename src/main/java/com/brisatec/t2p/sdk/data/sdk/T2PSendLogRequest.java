/*
 * Request holding a single final fileprovider String, set once in the constructor and readable
 * only through getFileProvider. The getter's fixed number becomes a slot via a divisor from
 * RandomSource.key(). Slot 1 returns fileprovider, and other slots go to the base request.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;

import app.loader.RandomSource;

public class T2PSendLogRequest extends T2PBaseReqeust{
	private final String fileprovider;

	public T2PSendLogRequest(String fileprovider) {
	
		this.fileprovider = fileprovider;
	}
	
	public String getFileProvider() {
		return (String) dispatchSendLogRequestField(33382);
	}


	private Object dispatchSendLogRequestField(int index, Object... obj) {
		// reduce the index to a field slot
		int slot = index % (RandomSource.key() ^ 0x7c4c1f39);
		switch (slot) {
		case 1:
			return fileprovider;
		default:
			return super.dispatch(slot, obj);
		}
	}

	@Override
	public Object dispatch(int index, Object... obj) {
		return dispatchSendLogRequestField(index, obj);
	}
}
