/* Replacement for the ASCC client library (served by no registry): JSON data class CalculateSAResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.sis.v121;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

public class CalculateSAResponseBO implements IServiceResponse {

	private CalculateSA.CalculateSAResponse.SystemActivationResponse systemActivationResponse;

	public CalculateSA.CalculateSAResponse.SystemActivationResponse getSystemActivationResponse() {
		return systemActivationResponse;
	}
}
