package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.URI;

/**
 * Provides different lookup strategies for the relation between a DIOGENES name and a URL for a given ECU.
 *
 */
public interface IDiogenesNameToUrlResolver {

    /**
     * Retrieves the URL for the DIOGENES name of an ECU.
     * @param diogenesName diogenes name
     * @param initialUpdate true for an initial update
     * @return resolved URL for the ECU's diogenes name
     * @throws DiogenesResolverException if the name cannot be resolved
     * @throws ControlFlowException on control flow errors
     */
    URI resolve(String diogenesName, boolean initialUpdate) throws DiogenesResolverException, ControlFlowException;

    /**
     * Creates an instance of {@link IDiogenesNameToUrlResolver} matching the product group.
     */
    final class Factory {

        /**
         * The private constructor prevents instances; use getInstance.
         */
        private Factory() {

        }

        /**
         * Only VAN gets the van resolver. Every other product group, null included, gets the Pkw
         * resolver, so a new group falls through to Pkw unless a branch is added here.
         */
        static IDiogenesNameToUrlResolver getInstance(final ProductGroup productGroup, final DiogenesNameToUrlResolverContext context) {
            if (productGroup == ProductGroup.VAN) {
                return new DiogenesNameToUrlResolverVan(context);
            } else {
                return new DiogenesNameToUrlResolverPkw(context);
            }
        }

    }
}
