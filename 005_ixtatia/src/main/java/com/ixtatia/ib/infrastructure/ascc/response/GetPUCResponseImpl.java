/*
 * Wraps a PUC response object from the backend and exposes it through the GetPUCResponse
 * interface. The constructor copies the session id, request id, creation time and parallelity from
 * that object straight away. The substeps and the PUC update start as null and are filled only
 * through the package-private setters.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.PucV7ResponseBO;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.Date;
import java.util.List;

public class GetPUCResponseImpl extends Response implements BackendResponseData.GetPUCResponse {
	private final PucV7ResponseBO asccSideResponseBO;
	private final String sessionId;
	private final String requestId;
	private final Date responseCreationTime;
	private final Integer maxParallelity;

	private List<PUCResponseStep> substeps;
	private PUCUpdate pucUpdate;


	public GetPUCResponseImpl(PucV7ResponseBO asccSideResponseBO) {
		this.asccSideResponseBO = asccSideResponseBO;
		this.sessionId = asccSideResponseBO.getSessionId();
		this.requestId = asccSideResponseBO.getRequestId();
		this.responseCreationTime = asccSideResponseBO.getResponseCreationTime();
		this.maxParallelity = asccSideResponseBO.getMaxParallelity();
	}

	public PucV7ResponseBO getAsccSideResponseBO() {
		return asccSideResponseBO;
	}

	@Override
	public String getSessionId() {
		return sessionId;
	}

	@Override
	public String getRequestId() {
		return requestId;
	}

	@Override
	public Date getResponseCreationTime() {
		// Hands out a new Date on each call, so a caller changing it cannot alter the stored time;
		// null stays null.
		return responseCreationTime == null ? null : new Date(responseCreationTime.getTime());
	}

	@Override
	public Integer getMaxParallelity() {
		return maxParallelity;
	}

	@Override
	public PUCUpdate getPucUpdate() {
		return pucUpdate;
	}

	/**
	 * Package-private, so only code in this package can attach the update after construction;
	 * getPucUpdate returns null until then.
	 */
	void setPucUpdate(PUCUpdate pucUpdate) {
		this.pucUpdate = pucUpdate;
	}

	@Override
	public List<PUCResponseStep> getSubsteps() {
		return substeps;
	}

	/**
	 * Stores the given list reference as is; getSubsteps returns null until this is called.
	 */
	void setSubsteps(List<PUCResponseStep> substeps) {
		this.substeps = substeps;
	}

	@Override
	public String toString() {
		return "GetPUCResponseImpl [asccSideResponseBO=" + asccSideResponseBO + ", sessionId=" + sessionId
				+ ", requestId=" + requestId + ", responseCreationTime=" + responseCreationTime + ", maxParallelity="
				+ maxParallelity + ", substeps=" + substeps + ", pucUpdate=" + pucUpdate + "]";
	}

}
