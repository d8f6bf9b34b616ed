/* Replacement for the ASCC client library (served by no registry): JSON data class RequestLoginUC11, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class RequestLoginUC11 {

	private String passWd;
	private String userId;

	public void setPassWd(String passWd) {
		this.passWd = passWd;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
