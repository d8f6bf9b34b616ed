/* Replacement for the maker's in-car apps library (served by no registry): the answer of an app in the car: status, body and tracking id. */
package com.ixtatia.xentry.incarapps.service;

public class InCarAppResponse {

	private final int resposeStatus;
	private final String responseBody;
	private final String trackingId;

	public InCarAppResponse(int resposeStatus, String responseBody, String trackingId) {
		this.resposeStatus = resposeStatus;
		this.responseBody = responseBody;
		this.trackingId = trackingId;
	}

	public int getResposeStatus() {
		return resposeStatus;
	}

	public String getResponseBody() {
		return responseBody;
	}

	public String getTrackingId() {
		return trackingId;
	}
}
