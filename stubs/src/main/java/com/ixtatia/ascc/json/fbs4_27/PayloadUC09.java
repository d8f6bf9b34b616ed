/* Replacement for the ASCC client library (served by no registry): JSON data class PayloadUC09, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class PayloadUC09 {

	private RequestBodyUC09 requestBody;
	private RequestHeader requestHeader;

	public void setRequestBody(RequestBodyUC09 requestBody) {
		this.requestBody = requestBody;
	}

	public void setRequestHeader(RequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}
}
