/* Replacement for the ASCC client library (served by no registry): JSON data class EvictUserFromCacheRequestBO, with the members its callers use. */
package com.ixtatia.ascc.json.uis.v120;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class EvictUserFromCacheRequestBO implements IServiceRequest {

	@Override
	public Class<EvictUserFromCacheResponseBO> getExpectedResponseType() {
		return EvictUserFromCacheResponseBO.class;
	}
}
