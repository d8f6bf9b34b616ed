/*
 * Fetches catalogue information from the RDS web service and returns an empty Optional when RDS is
 * switched off in the configuration or the service call fails. getCatalogueInfo reads the
 * configuration and looks up the service itself. readCatalogueInfoFromRds leaves that step to
 * RdsWsCreator. Both paths log service exceptions as warnings instead of throwing, so callers only
 * need to handle the empty case.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.vp.rds.service.CatalogueInfo;
import com.ixtatia.ib.vp.rds.service.RdsWS;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceException;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceNotFoundException;
import com.ixtatia.ib.vp.util.copy.ParsedRdsAndXusConfiguration;
import com.ixtatia.ib.vp.util.copy.RdsAndXusConfiguration;

import java.util.Optional;

/**
 * An enum with no constants cannot be instantiated, so it only holds static methods.
 */
public enum RdsUtil {
    ;
    private static final IBProtocol logger = IBProtocol.getLogger(RdsUtil.class);

    public static Optional<CatalogueInfo> getCatalogueInfo() {
        final RdsAndXusConfiguration rdsConfiguration = new ParsedRdsAndXusConfiguration();
        // The configuration is parsed again on every call, so a change is seen by the next call.
        if (rdsConfiguration.useRds()) {
            final RdsWS rds = ServiceRegistry.INSTANCE.getService(RdsWS.class);
            return queryCatalogueInfoFromRds(rds);
        } else {
            logger.info("RDS is not used.");
            return Optional.empty();
        }
    }

    private static Optional<CatalogueInfo> queryCatalogueInfoFromRds(final RdsWS rds) {
        try {
            // ofNullable turns a null result from the service into an empty Optional, the same
            // outcome as a failed call.
            return Optional.ofNullable(rds.getCatalogueInfo());
        } catch (RdsWebServiceNotFoundException | RdsWebServiceException e) {
            logger.warn("Could not get CatalogueInfo.", e);
            return Optional.empty();
        }
    }

    /**
     * Fetches information about the currently deployed catalog
     */
    public static Optional<CatalogueInfo> readCatalogueInfoFromRds() {
        Optional<RdsWS> optionalRds = RdsWsCreator.create();
        if (optionalRds.isEmpty()) {
            return Optional.empty();
        }
        RdsWS rds = optionalRds.get();
        try {
            CatalogueInfo catalogueInfo = rds.getCatalogueInfo();
            return Optional.ofNullable(catalogueInfo);
        } catch (RdsWebServiceNotFoundException | RdsWebServiceException e) {
            // Both exception types end up here and fall through to the empty result below.
            logger.warn("Could not read RDS Catalog Info: " + e.getMessage(), e);
        }
        return Optional.empty();
    }

}
