/*
 * Static helpers that read the configured XUS mode from the diagnosis platform and, only in
 * XUS_RDS mode, query the XUS service state for its system number and version.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.vp.xus.service.XusWS;
import com.ixtatia.ib.vp.xus.service.XusWebServiceException;

import java.util.Optional;

/**
 * Handles communication between external XUS and our system.
 */
public enum XusInfo {
  /**
   * No constants; the enum only holds static methods.
   */
  ;

  private static final IBProtocol logger = IBProtocol.getLogger(XusInfo.class);

  public static XusMode getXusMode() {
    final int xentryUpdateServiceMode = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class)
        .getXentryUpdateServiceMode();
    final XusMode xusMode = XusMode.from(xentryUpdateServiceMode);

    logger.debug(String.format("DPAPI XUS Mode was queried and returned the int value: '%d' and the string value: '%s'",
        xentryUpdateServiceMode, xusMode.getStringValue()));
    return xusMode;
  }

  public static Optional<String> getXusSystemNumber() throws XusWebServiceException {
    // We only want to call XUS state if RDS is actually in use.
    if (getXusMode() != XusMode.XUS_RDS) {
      return Optional.empty();
    }

    // Each call reads the mode again and sends its own state request, so asking for both the
    // number and the version costs two requests.
    final XusWS rdsLightWs = ServiceRegistry.INSTANCE.getService(XusWS.class);
    final String systemNumber = rdsLightWs.getXusState().getLocal().getSystemnumber();

    logger.debug("RDS System Number was queried and returned: " + systemNumber);
    // A null system number becomes an empty Optional, the same as a non-RDS mode, so callers
    // cannot tell the two apart.
    return Optional.ofNullable(systemNumber);
  }

  public static Optional<String> getXusVersion() throws XusWebServiceException {
    // We only want to call XUS state if RDS is actually in use.
    if (getXusMode() != XusMode.XUS_RDS) {
      return Optional.empty();
    }

    final XusWS rdsLightWs = ServiceRegistry.INSTANCE.getService(XusWS.class);
    final String rdsXusVersion = rdsLightWs.getXusState().getLocal().getVersion();

    logger.debug("RDS XUS Version was queried and returned: " + rdsXusVersion);
    return Optional.ofNullable(rdsXusVersion);
  }
}
