/* Replacement for the ASCC client library (served by no registry): JSON data class POSTXuiRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import java.util.List;

public class POSTXuiRequestBO implements IServiceRequest {

	private String carLine;
	private List<RequestXUIEcus> ecus;
	private List<String> saCodes;
	private String sessionId;
	private String vin;

	@Override
	public Class<POSTXuiResponseBO> getExpectedResponseType() {
		return POSTXuiResponseBO.class;
	}
}
