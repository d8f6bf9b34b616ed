/* Replacement for the ASCC client library (served by no registry): JSON data class User, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class User {

	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
