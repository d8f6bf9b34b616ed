/* Replacement for the ASCC client library (served by no registry): JSON data class EvictUserFromCacheResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.uis.v120;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

public class EvictUserFromCacheResponseBO implements IServiceResponse {
}
