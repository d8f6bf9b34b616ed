/* Replacement for the ASCC client library (served by no registry): JSON data class SISSignatureRequestTargetSoftware, with the members its callers use. */
package com.ixtatia.ascc.json.sis.v121;

public class SISSignatureRequestTargetSoftware {

	private String partNumber;
	private String version;

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
