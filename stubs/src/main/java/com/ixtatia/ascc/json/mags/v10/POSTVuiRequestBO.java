/* Replacement for the ASCC client library (served by no registry): JSON data class POSTVuiRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class POSTVuiRequestBO implements IServiceRequest {

	@Override
	public Class<POSTVuiResponseBO> getExpectedResponseType() {
		return POSTVuiResponseBO.class;
	}
}
