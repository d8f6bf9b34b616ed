/*
 * Holds a target-state backend request in final fields: the ECU list, request and session ids,
 * creation time, release id, two flags, VIN and codes, all stored as given. Getters return the
 * stored references, the release id comes wrapped in an Optional, and the three shall flags are
 * constants. toString lists every field for logging.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Date;
import java.util.List;
import java.util.Optional;

class  GetTargetStateRequestDataImpl extends BaseRequestData implements BackendRequestData.GetTargetStateRequestData {

	private final List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData> ecuList;
	private final String requestId;
	private final String sessionId;
	private final Date requestCreationTime;
	private final String releasedId;
	private final boolean isInternalTest;
	private final boolean isEcuApplicationIncomplete;
	private final String vin;
	private final List<String> codes;

	public GetTargetStateRequestDataImpl(List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData> ecuList, String requestId,
			String sessionId, Date requestCreationTime, String releasedId, boolean isInternalTest,
			boolean isEcuApplicationIncomplete, String vin, List<String> codes) {

		// The use case comes from the interface constant, so no caller can pick another.
		super(BackendRequestData.GetTargetStateRequestData.usecase);
		// The lists are kept by reference, not copied, so later changes the caller makes to them
		// show up in getEcus and getCodes.
		this.ecuList = ecuList;
		this.requestId = requestId;
		this.sessionId = sessionId;
		this.requestCreationTime = requestCreationTime;
		this.releasedId = releasedId;
		this.isInternalTest = isInternalTest;
		this.isEcuApplicationIncomplete = isEcuApplicationIncomplete;
		this.vin = vin;
		this.codes = codes;
	}

	public String getSessionId() {

		return sessionId;
	}

	public String getRequestId() {

		return requestId;
	}

	public Date getRequestCreationTime() {

		return requestCreationTime;
	}

	/**
	 * A null release id becomes Optional.empty instead of null.
	 */
	public Optional<String> getReleaseId() {

		return Optional.ofNullable(releasedId);
	}

	public boolean isInternalTest() {

		return isInternalTest;
	}

	public boolean isEcuApplicationIncomplete() {

		return isEcuApplicationIncomplete;
	}

	/**
	 * Fixed answers for this request type: shallUseVedoc is always false, while shallRequestCoding
	 * and shallRequestXui are always true.
	 */
	public boolean shallUseVedoc() {
		return false;
	}

	public boolean shallRequestCoding() {
		return true;
	}

	public boolean shallRequestXui() {
		return true;
	}

	@Override
	public String getVin() {

		return vin;
	}

	public List<String> getCodes() {
		return codes;
	}

	@Override
	public List<BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData> getEcus() {
		return ecuList;
	}

	/**
	 * Each list element appears through its own toString, and null fields print as the text null.
	 */
	@Override
	public String toString() {
		return "GetTargetStateRequestDataImpl [ecuList=" + ecuList + ", requestId=" + requestId + ", sessionId="
				+ sessionId + ", requestCreationTime=" + requestCreationTime + ", releasedId=" + releasedId
				+ ", isInternalTest=" + isInternalTest + ", isEcuApplicationIncomplete=" + isEcuApplicationIncomplete
				+ ", vin=" + vin + ", codes=" + codes + "]";
	}

		
}
