/* Replacement for the ASCC client library (served by no registry): JSON data class RequestHeader, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class RequestHeader {

	private String IPFrom;
	private String action;
	private String clSPCode;
	private String macId;
	private String ou;
	private String spgId;

	public void setIPFrom(String IPFrom) {
		this.IPFrom = IPFrom;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setClSPCode(String clSPCode) {
		this.clSPCode = clSPCode;
	}

	public void setMacId(String macId) {
		this.macId = macId;
	}

	public void setOu(String ou) {
		this.ou = ou;
	}

	public void setSpgId(String spgId) {
		this.spgId = spgId;
	}
}
