/*
 * Abstract base for responses that carry a session id and a creation time, both fixed at
 * construction and exposed through getters.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import java.time.OffsetDateTime;

abstract class MagsResponseBase extends Response {

	private final String sessionId;
	private final OffsetDateTime responseCreationTime;

	protected MagsResponseBase(String sessionId, OffsetDateTime offsetDateTime) {
		super();
		this.sessionId = sessionId;
		this.responseCreationTime = offsetDateTime;
	}

	public String getSessionId() {
		return sessionId;
	}

	public OffsetDateTime getResponseCreationTime() {
		return responseCreationTime;
	}

	@Override
	public String toString() {
		return "MagsResponseBase [sessionId=" + sessionId + ", responseCreationTime=" + responseCreationTime + "]";
	}
}
