/* Replacement for the ASCC client library (served by no registry): JSON data class POSTXuiResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import java.time.OffsetDateTime;

public class POSTXuiResponseBO implements IServiceResponse {

	private OffsetDateTime creationTime;
	private String requestCreationTime;
	private OffsetDateTime responseCreationTime;
	private String sessionId;
	private String vin;
	private XuiCreateResponse xui;

	public OffsetDateTime getCreationTime() {
		return creationTime;
	}

	public String getRequestCreationTime() {
		return requestCreationTime;
	}

	public OffsetDateTime getResponseCreationTime() {
		return responseCreationTime;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getVin() {
		return vin;
	}

	public XuiCreateResponse getXui() {
		return xui;
	}
}
