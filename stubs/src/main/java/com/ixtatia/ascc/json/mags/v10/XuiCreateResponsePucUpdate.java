/* Replacement for the ASCC client library (served by no registry): JSON data class XuiCreateResponsePucUpdate, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

public class XuiCreateResponsePucUpdate {

	private String ecuName;

	public String getEcuName() {
		return ecuName;
	}
}
