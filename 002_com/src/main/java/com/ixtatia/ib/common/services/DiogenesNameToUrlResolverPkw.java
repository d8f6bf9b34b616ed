/*
 * Extends the abstract resolver with a fixed URL prefix and its own class logger, so all resolving
 * logic lives in the base class.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logger.IBProtocol;

/**
 * Gets the url for an diogenesName for pkw ecus
 */
class DiogenesNameToUrlResolverPkw extends AbstractDiogenesNameToUrlResolver {
    private static final IBProtocol logger = IBProtocol.getLogger(DiogenesNameToUrlResolverPkw.class);
    /**
     * Passed unchanged to the base class as the start of every resolved URL.
     */
    private static final String URL_PREFIX = "MB_PKW/Steuergeraete/";

    DiogenesNameToUrlResolverPkw(DiogenesNameToUrlResolverContext context) {
        super(URL_PREFIX, logger, context);
    }
}
