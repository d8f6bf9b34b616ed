/*
 * Resolver the factory picks for every product group except VAN; it prepends
 * "MB_PKW/Steuergeraete/" to startup-data URLs and logs under its own logger.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;

class DiogenesNameToUrlResolverPkw extends AbstractDiogenesNameToUrlResolver {

	private static final IBProtocol logger = IBProtocol.getLogger(DiogenesNameToUrlResolverPkw.class);
	private static final String URL_PREFIX = "MB_PKW/Steuergeraete/";

	DiogenesNameToUrlResolverPkw(DiogenesNameToUrlResolverContext context) {
		super(URL_PREFIX, logger, context);
	}

}
