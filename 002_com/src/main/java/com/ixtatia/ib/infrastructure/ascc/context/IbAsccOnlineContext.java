package com.ixtatia.ib.infrastructure.ascc.context;

import com.ixtatia.ib.infrastructure.ascc.Online;

/**
 * This encapsulates the API for the business logics
 * to make use of the functionality that gets provided
 * by the IbAscc API. This is specialized for
 * the online request types.
 */
public class IbAsccOnlineContext extends IbAsccContext {

	private final Online online;

	/**
	 * Package-private so instances come only from IbAsccOnlineContextBuilder or other code in this
	 * package.
	 */
	IbAsccOnlineContext(final Online online) {
		this.online = online;
	}

	/**
	 * @return the online API.
	 */
	public Online getAsccOnline() {
		return online;
	}

}
