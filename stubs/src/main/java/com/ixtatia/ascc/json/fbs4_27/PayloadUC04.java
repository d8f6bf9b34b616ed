/* Replacement for the ASCC client library (served by no registry): JSON data class PayloadUC04, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class PayloadUC04 {

	private RequestBodyUC04 requestBody;
	private RequestHeader requestHeader;

	public RequestBodyUC04 getRequestBody() {
		return requestBody;
	}

	public void setRequestBody(RequestBodyUC04 requestBody) {
		this.requestBody = requestBody;
	}

	public void setRequestHeader(RequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}
}
