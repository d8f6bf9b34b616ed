/* Replacement for the ASCC client library (served by no registry): JSON data class ASCISResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.ascis.v20230505;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

public class ASCISResponseBO implements IServiceResponse {

	private String backendCertificate;
	private String ecuCertificate;
	private String intermediateCertificate;

	public String getBackendCertificate() {
		return backendCertificate;
	}

	public String getEcuCertificate() {
		return ecuCertificate;
	}

	public String getIntermediateCertificate() {
		return intermediateCertificate;
	}
}
