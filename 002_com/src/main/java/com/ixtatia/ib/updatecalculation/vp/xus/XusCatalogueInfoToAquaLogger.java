/*
 * Reads catalogue info for a ddt through XusUtil and, when it is present, sends its last-change
 * timestamp to AQUA under the FLASH function and COPYMODUL step. A missing catalogue only produces
 * a warning, and nothing is sent.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.updatecalculation.vp.xus.service.CatalogueInfo;

import java.util.Optional;

/**
 * Implementation of XusCatalogueInfoLogger interface.
 * Logs the catalogue info status downloaded from XUS to AQUA.
 *
 */
public class XusCatalogueInfoToAquaLogger implements XusCatalogueInfoLogger {

  /**
   * AQUA item keys; only TIMESTAMP is used by the logging path below.
   */
  private enum XusCatalogue implements AquaItem {
    FILENAME("XUS_CatalogueFilename"),
    ID("XUS_CatalogueId"),
    TIMESTAMP("XUS_CatalogueTimestamp");

    private final String item;

    /**
     * Constructor for initializing Enum with AquaItems.
     *
     * @param item Aqua Item as String.
     */
    XusCatalogue(String item) {
      this.item = item;
    }

    @Override
    public String get() {
      return item;
    }
  }

  private final AquaLoggerInterface aquaLogger;

  /**
   * Constructor to invoke XusCatalogueInfoToAquaLogger.
   *
   * @param aquaLogger AquaLogger to log the catalogue info.
   */
  public XusCatalogueInfoToAquaLogger(AquaLoggerInterface aquaLogger) {
    this.aquaLogger = aquaLogger;
  }

  private static final IBProtocol logger =
          IBProtocol.getLogger(XusCatalogueInfoToAquaLogger.class);

  @Override
  public void logCatalogueInfo(String ddt) {
    Optional<CatalogueInfo> catalogueInfo = XusUtil.readCatalogueInfoFromXus(ddt);
    // The warning and ifPresent are separate checks: on empty the warning fires and ifPresent does
    // nothing.
    if (catalogueInfo.isEmpty()) {
      logger.warn("No catalogue info present. Can't log catalogue info to AQUA");
    }
    catalogueInfo.ifPresent(this::logXusCatalogueInfoToAqua);
  }

  /**
   * Writes the timestamp to the local log as a %d number before forwarding it.
   */
  private void logXusCatalogueInfoToAqua(CatalogueInfo catalogueInfo) {
    logger.info(String.format("Logging this XUS catalog info to AQUA: XUS_CatalogueLastChange=%d",
            catalogueInfo.getLastchange()));
    logXusCatalogueInfoToAqua(XusCatalogue.TIMESTAMP, catalogueInfo.getLastchange());
  }

  /**
   * Every item goes to AQUA with the same FLASH function and COPYMODUL step; only the item and
   * value vary.
   */
  private void logRdsCatalogueInfoToAqua(AquaItem item, String value) {
    aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.COPYMODUL, item, value);
  }

  /**
   * The AQUA logger takes text, so the long becomes its decimal string, e.g. 12345 becomes
   * "12345".
   */
  private void logXusCatalogueInfoToAqua(AquaItem item, long value) {
    logRdsCatalogueInfoToAqua(item, String.valueOf(value));
  }
}
