/*
 * Looks up the RDS web service from the service registry only when the parsed configuration
 * enables RDS, and otherwise logs that and returns empty.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.vp.rds.service.RdsWS;
import com.ixtatia.ib.vp.util.copy.ParsedRdsAndXusConfiguration;
import com.ixtatia.ib.vp.util.copy.RdsAndXusConfiguration;

import java.util.Optional;

public enum RdsWsCreator {
    ;
    private static final IBProtocol logger = IBProtocol.getLogger(RdsWsCreator.class);

    public static Optional<RdsWS> create() {
        final RdsAndXusConfiguration rdsConfiguration = new ParsedRdsAndXusConfiguration();
        if (rdsConfiguration.useRds()) {
            // Optional.of needs a non-null service, so a null from the registry throws here
            // instead of giving empty.
            return Optional.of(ServiceRegistry.INSTANCE.getService(RdsWS.class));
        } else {
            logger.info("RDS is not used.");
            return Optional.empty();
        }
    }
}
