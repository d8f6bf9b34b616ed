/*
 * Package-private request base that extends Request with a session id, model series, VIN, a list
 * of codes and a VumInfo. Fields are filled either all at once by the protected constructor or one
 * by one through setters. Because both the class and its constructors are non-public, only code in
 * this package can create or extend it.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import java.util.List;

class RequestBaseModel extends Request {

	private String sessionId;
	private String modelSeries;
	private String vin;
	private List<String> codes;
	private VumInfo vumInfo;

	protected RequestBaseModel() {
	}

	/**
	 * Keeps the codes list and the VumInfo by reference, not by copy, so later changes the caller
	 * makes to either show up in this request.
	 */
	protected RequestBaseModel(String sessionId, String modelSeries, String vin, final List<String> codes,
			final VumInfo vumInfo) {
		this.sessionId = sessionId;
		this.modelSeries = modelSeries;
		this.vin = vin;
		this.codes = codes;
		this.vumInfo = vumInfo;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getModelSeries() {
		return modelSeries;
	}

	public void setModelSeries(String modelSeries) {
		this.modelSeries = modelSeries;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public List<String> getCodes() {
		return codes;
	}

	public void setCodes(List<String> codes) {
		this.codes = codes;
	}

	public VumInfo getVumInfo() {
		return vumInfo;
	}

	public void setVumInfo(VumInfo vumInfo) {
		this.vumInfo = vumInfo;
	}

	/**
	 * Codes print through the list's own toString and vumInfo through VumInfo.toString, nested
	 * inside these brackets.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RequestBaseModel [sessionId=");
		builder.append(sessionId);
		builder.append(", modelSeries=");
		builder.append(modelSeries);
		builder.append(", vin=");
		builder.append(vin);
		builder.append(", codes=");
		builder.append(codes);
		builder.append(", vumInfo=");
		builder.append(vumInfo);
		builder.append("]");
		return builder.toString();
	}

}
