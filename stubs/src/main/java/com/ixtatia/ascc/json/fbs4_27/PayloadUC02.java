/* Replacement for the ASCC client library (served by no registry): JSON data class PayloadUC02, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class PayloadUC02 {

	private RequestBodyUC02 requestBody;
	private RequestHeader requestHeader;

	public void setRequestBody(RequestBodyUC02 requestBody) {
		this.requestBody = requestBody;
	}

	public void setRequestHeader(RequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}
}
