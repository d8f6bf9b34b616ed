/*
 * Same pattern as the Pkw resolver: a fixed URL prefix and a class logger passed to the shared
 * base resolver.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logger.IBProtocol;

/**
 * Gets the url for an diogenesName for van ecus
 */
class DiogenesNameToUrlResolverVan extends AbstractDiogenesNameToUrlResolver {
    private static final IBProtocol logger = IBProtocol.getLogger(DiogenesNameToUrlResolverVan.class);
    /**
     * Passed unchanged to the base class as the start of every resolved URL.
     */
    private static final String URL_PREFIX = "MB_VAN/Steuergeraete/";

    DiogenesNameToUrlResolverVan(DiogenesNameToUrlResolverContext context) {
        super(URL_PREFIX, logger, context);
    }
}
