/*
 * Lists the flash job variants, each carrying a suffix string for aqua error statistics step
 * names, such as "OdxDoip" for ODX_DOIP.
 */
package com.ixtatia.ib.flash.util.flashjobtype;

public enum FlashJobType {
    CAESAR("Caesar"), CAESAR_DOIP("CaesarDoip"), ODX("Odx"), ODX_RENAULT("OdxRenault"), ODX_DOIP("OdxDoip");

    private final String aquaErrorStatisticsStepSuffix;

    FlashJobType(String aquaErrorStatisticsStepSuffix) {
        this.aquaErrorStatisticsStepSuffix = aquaErrorStatisticsStepSuffix;
    }

    public String getAquaErrorStatisticsStepSuffix() {
        return aquaErrorStatisticsStepSuffix;
    }
}
