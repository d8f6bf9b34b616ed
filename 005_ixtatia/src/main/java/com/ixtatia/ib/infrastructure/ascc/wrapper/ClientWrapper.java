/*
 * Adapts a generated Client. getApplication and getTask create a new wrapper around the nested
 * object on every call, so setters on the returned Application write into the Client's own nested
 * Application.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.common.Client;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;

public class ClientWrapper implements BackendCommons.Client {

	private final Client objectToWrap;

	public ClientWrapper(Client objectToWrap) {
		this.objectToWrap = objectToWrap;
	}

	@Override
	public BackendCommons.Application getApplication() {
		return new ApplicationWrapper(objectToWrap.getApplication());
	}

	@Override
	public BackendCommons.Task getTask() {
		return new TaskWrapper(objectToWrap.getTask());
	}

	@Override
	public void setPlatform(String val) {
		objectToWrap.setPlatform(val);
	}

}
