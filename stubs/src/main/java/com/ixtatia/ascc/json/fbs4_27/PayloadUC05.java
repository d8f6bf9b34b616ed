/* Replacement for the ASCC client library (served by no registry): JSON data class PayloadUC05, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class PayloadUC05 {

	private RequestBodyUC05 requestBody;
	private RequestHeader requestHeader;

	public void setRequestBody(RequestBodyUC05 requestBody) {
		this.requestBody = requestBody;
	}

	public void setRequestHeader(RequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}
}
