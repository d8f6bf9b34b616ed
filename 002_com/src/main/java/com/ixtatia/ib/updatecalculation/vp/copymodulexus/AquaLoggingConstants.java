/*
 * Logging keys for counts of software, one each for FBV, RDS and USB; get returns the key string
 * given to each constant.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

public enum AquaLoggingConstants implements AquaItem {
    FBV_NUMBER_OF_SW("FBV_NumberOfSW"),
    RDS_NUMBER_OF_SW("RDS_NumberOfSW"),
    USB_NUMBER_OF_SW("USB_NumberOfSW");
    private final String item;

    AquaLoggingConstants(String item) {
        this.item = item;
    }

    @Override
    public String get() {
        return item;
    }

}
