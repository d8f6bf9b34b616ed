/*
 * Reads the RDS catalogue info through RdsUtil and, when it is present, writes its filename, id
 * and timestamp as three separate AQUA entries under the FLASH function and the COPYMODUL process
 * step. When no info is available, it only logs a local warning. The nested enum supplies the AQUA
 * item keys for the three values. The long overload turns numeric values into strings and passes
 * them to the single method that calls the AQUA logger.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.vp.rds.service.CatalogueInfo;

import java.util.Optional;

public class RdsCatalogueInfoToAquaLogger implements RdsCatalogueInfoLogger {

  private final AquaLoggerInterface aquaLogger;

  /**
   * Each constant maps to the item key string that AQUA receives through get().
   */
  public enum RdsCatalogue implements AquaItem {
    FILENAME("RDS_CatalogueFilename"), ID("RDS_CatalogueId"), TIMESTAMP("RDS_CatalogueTimestamp");

    private final String item;

    RdsCatalogue(String item) {
      this.item = item;
    }

    @Override
    public String get() {
      return item;
    }
  }

  public RdsCatalogueInfoToAquaLogger(AquaLoggerInterface aquaLogger) {
    this.aquaLogger = aquaLogger;
  }

  private static final IBProtocol logger = IBProtocol.getLogger(RdsCatalogueInfoToAquaLogger.class);

  @Override
  public void logCatalogueInfo() {
    Optional<CatalogueInfo> catalogueInfo = RdsUtil.readCatalogueInfoFromRds();

    // Only a warning is logged here; the ifPresent call below then does nothing, so no AQUA entry
    // is written.
    if (catalogueInfo.isEmpty()) {
      logger.warn("No catalogue info present. Can't log catalogue info to AQUA");
    }

    catalogueInfo.ifPresent(this::logRdsCatalogueInfoToAqua);
  }

  private void logRdsCatalogueInfoToAqua(CatalogueInfo catalogueInfo) {
    logger.info(String.format("Logging this RDS catalog info to AQUA: RDS_CatalogueFilename=%s, RDS_CatalogueId=%d, DS_CatalogueTimestamp=%d",
        catalogueInfo.getFilename(), catalogueInfo.getCatalogueId(), catalogueInfo.getTimestamp()));
    logRdsCatalogueInfoToAqua(RdsCatalogue.FILENAME, catalogueInfo.getFilename());
    logRdsCatalogueInfoToAqua(RdsCatalogue.ID, catalogueInfo.getCatalogueId());
    logRdsCatalogueInfoToAqua(RdsCatalogue.TIMESTAMP, catalogueInfo.getTimestamp());
  }

  private void logRdsCatalogueInfoToAqua(AquaItem item, String value) {
    aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.COPYMODUL, item, value);
  }

  private void logRdsCatalogueInfoToAqua(AquaItem item, long value) {
    logRdsCatalogueInfoToAqua(item, String.valueOf(value));
  }
}
