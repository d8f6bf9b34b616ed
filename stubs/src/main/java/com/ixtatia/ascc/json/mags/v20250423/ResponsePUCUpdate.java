/* Replacement for the ASCC client library (served by no registry): JSON data class ResponsePUCUpdate, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20250423;

public class ResponsePUCUpdate {

	private Integer duration;
	private String ecuName;

	public Integer getDuration() {
		return duration;
	}

	public String getEcuName() {
		return ecuName;
	}
}
