package com.ixtatia.ib.infrastructure.ascc.request;

import java.util.List;

public class GetXUIRequest extends RequestBaseModel {

	private List<RequestXuiEcu> reqEcuList;

	/** Creates an empty instance without any mandatory request data. */
	public GetXUIRequest() {
		// reqEcuList stays null until setEcuList is called, so getEcuList may return null and
		// toString then prints "null" for it.
		super();
	}

	/**
	 * Constructs a GetXUIRequest.
	 *
	 * @param sessionId the sessionId
	 * @param modelSeries the modelSeries
	 * @param vin the vin
	 * @param codes the codes
	 * @param vumInfo the vumInfo
	 * @param reqEcuList the requested ECUs
	 */
	public GetXUIRequest(String sessionId, String modelSeries, String vin, List<String> codes, VumInfo vumInfo,
		List<RequestXuiEcu> reqEcuList) {
		super(sessionId, modelSeries, vin, codes, vumInfo);
		// Stored without copying, so the caller's list stays shared with this request.
		this.reqEcuList = reqEcuList;
	}

	/**
	 * Return reqEcuList.
	 * 
	 * @return reqEcuList
	 */
	public List<RequestXuiEcu> getEcuList() {
		return reqEcuList;
	}

	/**
	 * Set reqEcuList.
	 * 
	 * @param ecuList the reqEcuList to set
	 */
	public void setEcuList(List<RequestXuiEcu> ecuList) {
		this.reqEcuList = ecuList;
	}

	@Override
	public String toString() {
		return new StringBuilder("GetXUIRequest [").append(super.toString())
			.append(", reqEcuList=")
			.append(getEcuList())
			.append("]")
			.toString();
	}
}
