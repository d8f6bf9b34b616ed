/* Replacement for the ASCC client library (served by no registry): JSON data class PayloadStructure, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class PayloadStructure {

	private String version;

	public void setVersion(String version) {
		this.version = version;
	}
}
