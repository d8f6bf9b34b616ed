/*
 * Mutable pair of session and request id strings. Both stay null until a setter runs, and nothing
 * in this class fills them in.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.common;

/**
 * Tracking data of a DAS request; empty ids are filled with time stamps by the pre-processor.
 */
public class ClientSessionTracking {

	private String sessionID;
	private String requestID;

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public String getRequestID() {
		return requestID;
	}

	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}
}
