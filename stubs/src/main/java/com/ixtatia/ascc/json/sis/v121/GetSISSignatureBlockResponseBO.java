/* Replacement for the ASCC client library (served by no registry): JSON data class GetSISSignatureBlockResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.sis.v121;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

public class GetSISSignatureBlockResponseBO implements IServiceResponse {

	private byte[] dataAsByteArray;

	public byte[] getDataAsByteArray() {
		return dataAsByteArray;
	}
}
