/* Replacement for the ASCC client library (served by no registry): JSON data class PayloadUC06, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class PayloadUC06 {

	private RequestBodyUC06 requestBody;
	private RequestHeader requestHeader;

	public void setRequestBody(RequestBodyUC06 requestBody) {
		this.requestBody = requestBody;
	}

	public void setRequestHeader(RequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}
}
