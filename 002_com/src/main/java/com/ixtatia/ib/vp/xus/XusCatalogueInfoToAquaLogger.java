/*
 * Reads the catalogue info for a given ddt through XusUtil and, when it is present, writes its
 * last-change value as the XUS_CatalogueTimestamp item to the injected aqua logger, always under
 * the FLASH diagnostic function and the COPYMODUL process step. When no info is found, only a
 * warning is logged and the aqua logger is not called.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.updatecalculation.vp.xus.service.CatalogueInfo;

import java.util.Optional;

public class XusCatalogueInfoToAquaLogger implements XusCatalogueInfoLogger {

    private final AquaLoggerInterface aquaLogger;

    /**
     * Item keys handed to the aqua logger; get() returns the fixed string that names each item in
     * the log.
     */
    private enum XusCatalogue implements AquaItem {
        FILENAME("XUS_CatalogueFilename"),
        ID("XUS_CatalogueId"),
        TIMESTAMP("XUS_CatalogueTimestamp");

        private final String item;

        XusCatalogue(String item) {
            this.item = item;
        }

        @Override
        public String get() {
            return item;
        }
    }

    public XusCatalogueInfoToAquaLogger(AquaLoggerInterface aquaLogger) {
        this.aquaLogger = aquaLogger;
    }

    private static final IBProtocol logger = IBProtocol.getLogger(XusCatalogueInfoToAquaLogger.class);

    @Override
    public void logCatalogueInfo(String ddt) {
        final Optional<CatalogueInfo> catalogueInfo = XusUtil.readCatalogueInfoFromXus(ddt);

        // The warning and the ifPresent call below are mutually exclusive, so an empty result
        // writes nothing to the aqua logger.
        if (catalogueInfo.isEmpty()) {
            logger.warn("No catalogue info present. Can't log catalogue info to AQUA");
        }
        catalogueInfo.ifPresent(this::logXusCatalogueInfoToAqua);
    }

    private void logXusCatalogueInfoToAqua(CatalogueInfo catalogueInfo) {
        logger.info(String.format("Logging this XUS catalog info to AQUA: XUS_CatalogueLastChange=%d",
                catalogueInfo.getLastchange()));
        // The long timestamp goes through the long overload, which turns it into its decimal
        // string, e.g. 42 becomes "42".
        logXusCatalogueInfoToAqua(XusCatalogue.TIMESTAMP, catalogueInfo.getLastchange());
    }

    /**
     * Every item logged through this class shares the same fixed diagnostic function and process
     * step; only the item and the value differ.
     */
    private void logRdsCatalogueInfoToAqua(AquaItem item, String value) {
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.COPYMODUL, item, value);
    }

    private void logXusCatalogueInfoToAqua(AquaItem item, long value) {
        logRdsCatalogueInfoToAqua(item, String.valueOf(value));
    }
}
