/*
 * Forwards session and request identifiers to a generated ClientSessionTracking, mapping this
 * interface's Id spelling onto the generated ID accessors.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.common.ClientSessionTracking;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;

public class ClientSessionTrackingWrapper implements BackendCommons.ClientSessionTracking {

	private final ClientSessionTracking objectToWrap;

	public ClientSessionTrackingWrapper(ClientSessionTracking objectToWrap) {
		this.objectToWrap = objectToWrap;
	}

	@Override
	public String getSessionId() {
		return objectToWrap.getSessionID();
	}

	@Override
	public void setSessionId(String val) {
		objectToWrap.setSessionID(val);
	}

	/**
	 * Write-only here: the wrapper offers no getter for the request identifier.
	 */
	@Override
	public void setRequestId(String val) {
		objectToWrap.setRequestID(val);
	}

}
