/*
 * Package-private adapter that exposes a generated Application through BackendCommons.Application,
 * forwarding each getter and setter directly to the one wrapped instance.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.common.Application;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;

class ApplicationWrapper implements BackendCommons.Application {
	/**
	 * Held by reference, so a setter call here changes the same Application object the caller
	 * passed in.
	 */
	private final Application objectToWrap;

	public ApplicationWrapper(Application objectToWrap) {
		this.objectToWrap = objectToWrap;
	}

	@Override
	public String getName() {
		return objectToWrap.getName();
	}

	@Override
	public String getPatch() {
		return objectToWrap.getPatch();
	}

	@Override
	public String getVersion() {
		return objectToWrap.getVersion();
	}

	@Override
	public void setName(String val) {
		objectToWrap.setName(val);
	}

	@Override
	public void setPatch(String val) {
		objectToWrap.setPatch(val);
	}

	@Override
	public void setVersion(String val) {
		objectToWrap.setVersion(val);
	}
}
