/* Replacement for the ASCC client library (served by no registry): JSON data class POSTV1TargetstateRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20230504;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import java.util.Date;
import java.util.List;
import java.util.Optional;

public class POSTV1TargetstateRequestBO implements IServiceRequest {

	private List<String> codes;
	private boolean codingbundle;
	private List<POSTV1Targetstate.POSTV1TargetstateRequest.EcusArray> ecus;
	private boolean internalTest;
	private Optional<String> releaseId;
	private Date requestCreationTime;
	private String requestId;
	private boolean requestxui;
	private String sessionId;
	private boolean usevedoc;
	private String vin;

	@Override
	public Class<POSTV1TargetstateResponseBO> getExpectedResponseType() {
		return POSTV1TargetstateResponseBO.class;
	}
}
