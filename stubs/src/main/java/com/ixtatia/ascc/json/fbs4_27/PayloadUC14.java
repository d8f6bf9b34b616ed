/* Replacement for the ASCC client library (served by no registry): JSON data class PayloadUC14, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class PayloadUC14 {

	private RequestBodyUC14 requestBody;
	private RequestHeader requestHeader;

	public void setRequestBody(RequestBodyUC14 requestBody) {
		this.requestBody = requestBody;
	}

	public void setRequestHeader(RequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}
}
