/* Replacement for the ASCC client library (served by no registry): JSON data class RequestBodyUC11, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class RequestBodyUC11 {

	private RequestLoginUC11 reqLogin;

	public void setReqLogin(RequestLoginUC11 reqLogin) {
		this.reqLogin = reqLogin;
	}
}
