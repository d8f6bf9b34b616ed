/*
 * Supplies three AquaItem keys, one per counted medium, each of which returns its fixed item
 * string from get() when a media-source count is reported.
 */
package com.ixtatia.ib.vp.copymodule;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

public enum AquaLoggingConstants implements AquaItem {

    FBV_NUMBER_OF_SW("FBV_NumberOfSW"),
    RDS_NUMBER_OF_SW("RDS_NumberOfSW"),
    USB_NUMBER_OF_SW("USB_NumberOfSW"),
    ;

    private final String item;

    AquaLoggingConstants(final String item) {
        this.item = item;
    }

    @Override
    public String get() {
        return this.item;
    }
}
