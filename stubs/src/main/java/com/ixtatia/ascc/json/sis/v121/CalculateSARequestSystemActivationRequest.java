/* Replacement for the ASCC client library (served by no registry): JSON data class CalculateSARequestSystemActivationRequest, with the members its callers use. */
package com.ixtatia.ascc.json.sis.v121;

public class CalculateSARequestSystemActivationRequest {

	private String crin;
	private String segment81;

	public void setCrin(String crin) {
		this.crin = crin;
	}

	public void setSegment81(String segment81) {
		this.segment81 = segment81;
	}
}
