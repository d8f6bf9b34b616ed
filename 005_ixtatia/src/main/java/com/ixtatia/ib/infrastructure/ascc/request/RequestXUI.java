/*
 * Request model that adds a list of RequestXuiEcu entries to RequestBaseModel, kept and returned
 * as the same list reference.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import java.util.List;

public class RequestXUI extends RequestBaseModel{
	private List<RequestXuiEcu> reqEcuList;

	public List<RequestXuiEcu> getEcuList() {
		return reqEcuList;
	}

	public void setEcuList(List<RequestXuiEcu> ecuList) {
		this.reqEcuList = ecuList;
	}
}
