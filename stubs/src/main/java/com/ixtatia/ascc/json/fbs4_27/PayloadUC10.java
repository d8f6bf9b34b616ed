/* Replacement for the ASCC client library (served by no registry): JSON data class PayloadUC10, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class PayloadUC10 {

	private RequestBodyUC10 requestBody;
	private RequestHeader requestHeader;

	public void setRequestBody(RequestBodyUC10 requestBody) {
		this.requestBody = requestBody;
	}

	public void setRequestHeader(RequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}
}
