/* Replacement for the ASCC client library (served by no registry): JSON data class MfaStatusRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.uis.v1xx;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class MfaStatusRequestBO implements IServiceRequest {

	private boolean requireMfa;

	public void setRequireMfa(boolean requireMfa) {
		this.requireMfa = requireMfa;
	}

	@Override
	public Class<MfaStatusResponseBO> getExpectedResponseType() {
		return MfaStatusResponseBO.class;
	}
}
