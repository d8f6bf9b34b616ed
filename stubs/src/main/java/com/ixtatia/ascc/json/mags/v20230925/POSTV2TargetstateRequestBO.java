/* Replacement for the ASCC client library (served by no registry): JSON data class POSTV2TargetstateRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20230925;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import java.util.Date;
import java.util.List;
import java.util.Optional;

public class POSTV2TargetstateRequestBO implements IServiceRequest {

	private List<String> codes;
	private boolean codingbundle;
	private List<POSTV2Targetstate.POSTV2TargetstateRequest.EcusArray> ecus;
	private boolean internalTest;
	private Optional<String> releaseId;
	private Date requestCreationTime;
	private String requestId;
	private boolean requestxui;
	private String sessionId;
	private boolean usevedoc;
	private String vin;

	public void setCodes(List<String> codes) {
		this.codes = codes;
	}

	public void setCodingbundle(boolean codingbundle) {
		this.codingbundle = codingbundle;
	}

	public void setEcus(List<POSTV2Targetstate.POSTV2TargetstateRequest.EcusArray> ecus) {
		this.ecus = ecus;
	}

	public void setInternalTest(boolean internalTest) {
		this.internalTest = internalTest;
	}

	public void setReleaseId(Optional<String> releaseId) {
		this.releaseId = releaseId;
	}

	public void setRequestCreationTime(Date requestCreationTime) {
		this.requestCreationTime = requestCreationTime;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setRequestxui(boolean requestxui) {
		this.requestxui = requestxui;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setUsevedoc(boolean usevedoc) {
		this.usevedoc = usevedoc;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	@Override
	public Class<POSTV2TargetstateResponseBO> getExpectedResponseType() {
		return POSTV2TargetstateResponseBO.class;
	}
}
