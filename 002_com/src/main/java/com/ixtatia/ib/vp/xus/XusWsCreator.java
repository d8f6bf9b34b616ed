/*
 * Provides the registered XusWS only when the freshly parsed configuration enables RDS. Otherwise
 * it logs that RDS is not used and returns empty.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.vp.util.copy.ParsedRdsAndXusConfiguration;
import com.ixtatia.ib.vp.util.copy.RdsAndXusConfiguration;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;

import java.util.Optional;

public enum XusWsCreator {
  ;

  private static final IBProtocol logger = IBProtocol.getLogger(XusWsCreator.class);

  public static Optional<XusWS> create() {
    RdsAndXusConfiguration rdsConfiguration = new ParsedRdsAndXusConfiguration();

    if (rdsConfiguration.useRds()) {
      // Optional.of means a null from the registry throws instead of giving empty.
      return Optional.of(ServiceRegistry.INSTANCE.getService(XusWS.class));
    }
    logger.info("RDS is not used.");
    return Optional.empty();
  }

}
