/* Replacement for the ASCC client library (served by no registry): JSON data class VuiV7ResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20250423;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import java.util.Date;

public class VuiV7ResponseBO implements IServiceResponse {

	private String requestId;
	private Date responseCreationTime;
	private String sessionId;
	private Integer updateDuration;
	private Integer updateSize;
	private String vui;
	private String vuiAfterUpdate;
	private String vuiSignature;
	private String vuiSignatureAfterUpdate;
	private String vuiVersion;
	private String vuiVersionAfterUpdate;

	public String getRequestId() {
		return requestId;
	}

	public Date getResponseCreationTime() {
		return responseCreationTime;
	}

	public String getSessionId() {
		return sessionId;
	}

	public Integer getUpdateDuration() {
		return updateDuration;
	}

	public Integer getUpdateSize() {
		return updateSize;
	}

	public String getVui() {
		return vui;
	}

	public String getVuiAfterUpdate() {
		return vuiAfterUpdate;
	}

	public String getVuiSignature() {
		return vuiSignature;
	}

	public String getVuiSignatureAfterUpdate() {
		return vuiSignatureAfterUpdate;
	}

	public String getVuiVersion() {
		return vuiVersion;
	}

	public String getVuiVersionAfterUpdate() {
		return vuiVersionAfterUpdate;
	}
}
