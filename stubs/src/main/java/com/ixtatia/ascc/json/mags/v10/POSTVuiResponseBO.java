/* Replacement for the ASCC client library (served by no registry): JSON data class POSTVuiResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import java.time.OffsetDateTime;

public class POSTVuiResponseBO implements IServiceResponse {

	private OffsetDateTime responseCreationTime;
	private String sessionId;

	public OffsetDateTime getResponseCreationTime() {
		return responseCreationTime;
	}

	public String getSessionId() {
		return sessionId;
	}
}
