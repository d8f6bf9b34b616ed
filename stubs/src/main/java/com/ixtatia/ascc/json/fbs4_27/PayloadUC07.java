/* Replacement for the ASCC client library (served by no registry): JSON data class PayloadUC07, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class PayloadUC07 {

	private RequestBodyUC07 requestBody;
	private RequestHeader requestHeader;

	public void setRequestBody(RequestBodyUC07 requestBody) {
		this.requestBody = requestBody;
	}

	public void setRequestHeader(RequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}
}
