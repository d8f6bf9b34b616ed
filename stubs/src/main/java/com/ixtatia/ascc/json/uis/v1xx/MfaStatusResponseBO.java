/* Replacement for the ASCC client library (served by no registry): JSON data class MfaStatusResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.uis.v1xx;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

public class MfaStatusResponseBO implements IServiceResponse {

	private boolean mfaStatus;

	public boolean isMfaStatus() {
		return mfaStatus;
	}
}
