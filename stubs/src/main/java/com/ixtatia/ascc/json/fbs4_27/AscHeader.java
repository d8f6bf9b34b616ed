/* Replacement for the ASCC client library (served by no registry): JSON data class AscHeader, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class AscHeader {

	private String action;
	private PayloadStructure payloadstructure;
	private User user;

	public void setAction(String action) {
		this.action = action;
	}

	public void setPayloadstructure(PayloadStructure payloadstructure) {
		this.payloadstructure = payloadstructure;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
