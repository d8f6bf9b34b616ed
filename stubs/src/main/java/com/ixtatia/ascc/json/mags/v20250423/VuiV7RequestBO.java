/* Replacement for the ASCC client library (served by no registry): JSON data class VuiV7RequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20250423;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import java.util.Date;
import java.util.List;

public class VuiV7RequestBO implements IServiceRequest {

	private String carLine;
	private String downloadDomain;
	private List<VuiCreateRequestV2Ecu> ecus;
	private String mbosVersion;
	private VuiV7.VuiV7Request.Options options;
	private VuiV7.VuiV7Request.Profile profile;
	private String releaseId;
	private Date requestCreationTime;
	private String requestId;
	private String sessionId;
	private String updateTarget;
	private String vin;
	private String vuiPublicKeyHash;
	private String vuiSchemaVersion;

	public void setCarLine(String carLine) {
		this.carLine = carLine;
	}

	public void setDownloadDomain(String downloadDomain) {
		this.downloadDomain = downloadDomain;
	}

	public void setEcus(List<VuiCreateRequestV2Ecu> ecus) {
		this.ecus = ecus;
	}

	public void setMbosVersion(String mbosVersion) {
		this.mbosVersion = mbosVersion;
	}

	public void setOptions(VuiV7.VuiV7Request.Options options) {
		this.options = options;
	}

	public void setProfile(VuiV7.VuiV7Request.Profile profile) {
		this.profile = profile;
	}

	public void setReleaseId(String releaseId) {
		this.releaseId = releaseId;
	}

	public void setRequestCreationTime(Date requestCreationTime) {
		this.requestCreationTime = requestCreationTime;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setUpdateTarget(String updateTarget) {
		this.updateTarget = updateTarget;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public void setVuiPublicKeyHash(String vuiPublicKeyHash) {
		this.vuiPublicKeyHash = vuiPublicKeyHash;
	}

	public void setVuiSchemaVersion(String vuiSchemaVersion) {
		this.vuiSchemaVersion = vuiSchemaVersion;
	}

	@Override
	public Class<VuiV7ResponseBO> getExpectedResponseType() {
		return VuiV7ResponseBO.class;
	}
}
