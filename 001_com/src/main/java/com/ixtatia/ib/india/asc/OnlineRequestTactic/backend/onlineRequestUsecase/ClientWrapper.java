/*
 * Adapts a bound common Client to BackendCommons.Client. Only the platform setter reaches the
 * wrapped object; getApplication and getTask return null instead of reading from it, so callers
 * must handle null for both.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;

public class ClientWrapper implements BackendCommons.Client {

	private final com.ixtatia.ascc.xmlBind.common.Client objectToWrap;

	public ClientWrapper(com.ixtatia.ascc.xmlBind.common.Client objectToWrap) {
		super();
		this.objectToWrap = objectToWrap;
	}

	public com.ixtatia.ascc.xmlBind.common.Client getClient() {
		return this.objectToWrap;
	}

	public void setPlatform(String val) {
		this.objectToWrap.setPlatform(val);
	}

	@Override
	public BackendCommons.Application getApplication() {
		return null;
	}

	@Override
	public BackendCommons.Task getTask() {
		return null;
	}

}
