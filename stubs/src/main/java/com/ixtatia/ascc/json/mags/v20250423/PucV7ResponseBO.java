/* Replacement for the ASCC client library (served by no registry): JSON data class PucV7ResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20250423;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PucV7ResponseBO implements IServiceResponse {

	private Integer maxParallelity;
	private String requestId;
	private Date responseCreationTime;
	private String sessionId;
	private List<ResponsePUC> substeps;
	private PucV7.PucV7Response.Update update;

	public Integer getMaxParallelity() {
		return maxParallelity;
	}

	public String getRequestId() {
		return requestId;
	}

	public Date getResponseCreationTime() {
		return responseCreationTime;
	}

	public String getSessionId() {
		return sessionId;
	}

	public List<ResponsePUC> getSubsteps() {
		if (substeps == null) {
			substeps = new ArrayList<>();
		}
		return substeps;
	}

	public PucV7.PucV7Response.Update getUpdate() {
		return update;
	}
}
