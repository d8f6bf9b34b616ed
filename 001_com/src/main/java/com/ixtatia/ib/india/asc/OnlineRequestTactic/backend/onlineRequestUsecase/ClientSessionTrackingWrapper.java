/*
 * Adapts a bound common ClientSessionTracking object to the BackendCommons.ClientSessionTracking
 * interface. Each session and request ID getter and setter forwards to the wrapped instance, so
 * writes through the wrapper change that same object, and getClientSessionTracking hands it back
 * for further use.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;

public class ClientSessionTrackingWrapper implements BackendCommons.ClientSessionTracking{
	
	private final com.ixtatia.ascc.xmlBind.common.ClientSessionTracking objectToWrap;
		
	public ClientSessionTrackingWrapper(final com.ixtatia.ascc.xmlBind.common.ClientSessionTracking objectToWrap) {
		super();
		this.objectToWrap = objectToWrap;
	}
	
	public com.ixtatia.ascc.xmlBind.common.ClientSessionTracking getClientSessionTracking() {
		return objectToWrap;
	}

	public String getSessionId() {
		return objectToWrap.getSessionID();
	}

	public void setSessionId(String val) {
		objectToWrap.setSessionID(val);
	}

	public String getRequestId() {
		return objectToWrap.getRequestID();
	}

	public void setRequestId(String val) {
		objectToWrap.setRequestID(val);
	}

}
