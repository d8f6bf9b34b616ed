/*
 * Carries the list of requested ECUs for a VUI request; the list is set once in the constructor
 * and only read afterwards.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import java.util.List;

public final class GetVUIRequest extends RequestBaseModel {

	private final List<RequestVuiEcu> reqEcuList;

	/**
	 * Constructs a GetVUIRequest.
	 * 
	 * @param reqEcuList the requested ECUs
	 */
	public GetVUIRequest(List<RequestVuiEcu> reqEcuList) {
		// Unlike GetXUIRequest, no session or vehicle data is passed to the base model.
		super();
		this.reqEcuList = reqEcuList;
	}

	/**
	 * Return reqEcuList.
	 * 
	 * @return reqEcuList
	 */
	public List<RequestVuiEcu> getEcuList() {
		// Returns the constructor's list itself, not a copy, and null if null was passed.
		return reqEcuList;
	}

	@Override
	public String toString() {
		return new StringBuilder("GetVUIRequest [").append(super.toString()).append(", reqEcuList=")
			.append(getEcuList())
			.append("]")
			.toString();
	}
}
