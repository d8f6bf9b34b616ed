/*
 * Resolver the factory picks for ProductGroup.VAN; it prepends "MB_VAN/Steuergeraete/" to
 * startup-data URLs and logs under its own class logger.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;

class DiogenesNameToUrlResolverVan extends AbstractDiogenesNameToUrlResolver {
	
	private static final IBProtocol logger = IBProtocol.getLogger(DiogenesNameToUrlResolverVan.class);
	private static final String URL_PREFIX = "MB_VAN/Steuergeraete/";
	
	DiogenesNameToUrlResolverVan(DiogenesNameToUrlResolverContext context) {
		super(URL_PREFIX, logger, context);
	}

	
}
