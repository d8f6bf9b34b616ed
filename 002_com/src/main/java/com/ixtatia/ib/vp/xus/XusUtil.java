/*
 * Looks up CatalogueInfo for a ddt from the XUS web service and wraps the result in Optional. Both
 * public methods return empty when the parsed configuration says RDS is not used, when the service
 * returns null, or when it throws XusWebServiceException, which is logged as a warning.
 * getCatalogueInfo checks the configuration itself, while readCatalogueInfoFromXus leaves that
 * check to XusWsCreator. Either way the XusWS comes from the ServiceRegistry.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.vp.util.copy.ParsedRdsAndXusConfiguration;
import com.ixtatia.ib.vp.util.copy.RdsAndXusConfiguration;
import com.ixtatia.ib.updatecalculation.vp.xus.service.CatalogueInfo;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;

import java.util.Optional;

/**
 * An enum with no constants cannot be instantiated, so this type only holds static methods.
 */
public enum XusUtil {
  ;

  private static final IBProtocol logger = IBProtocol.getLogger(XusUtil.class);

  public static Optional<CatalogueInfo> getCatalogueInfo(String ddt) {
    // The configuration is parsed again on every call rather than cached.
    RdsAndXusConfiguration rdsConfiguration = new ParsedRdsAndXusConfiguration();

    if (rdsConfiguration.useRds()) {
      XusWS xusWs = ServiceRegistry.INSTANCE.getService(XusWS.class);
      return queryCatalogueInfoFromRds(xusWs, ddt);
    }
    logger.info("RDS is not used.");
    return Optional.empty();
  }

  private static Optional<CatalogueInfo> queryCatalogueInfoFromRds(XusWS xusWs, String ddt) {
    try {
      return Optional.ofNullable(xusWs.getCatalogueInfo(ddt));
    } catch (XusWebServiceException e) {
      logger.warn("Could not get CatalogueInfo.", e);
      return Optional.empty();
    }
  }

  public static Optional<CatalogueInfo> readCatalogueInfoFromXus(String ddt) {
    Optional<XusWS> optionalXus = XusWsCreator.create();
    if (optionalXus.isEmpty()) {
      return Optional.empty();
    }

    XusWS xus = optionalXus.get();
    try {
      CatalogueInfo catalogueInfo = xus.getCatalogueInfo(ddt);
      return Optional.ofNullable(catalogueInfo);
    } catch (XusWebServiceException e) {
      logger.warn("Could not read RDS Catalog Info: " + e.getMessage(), e);
      return Optional.empty();
    }
  }

}
