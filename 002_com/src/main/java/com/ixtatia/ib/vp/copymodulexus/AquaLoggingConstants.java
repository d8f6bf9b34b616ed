/*
 * Three AquaItem logging items; get returns the fixed text key each constant was declared with, so
 * USB_NUMBER_OF_SW gives "USB_NumberOfSW".
 */
package com.ixtatia.ib.vp.copymodulexus;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

public enum AquaLoggingConstants implements AquaItem {

    FBV_NUMBER_OF_SW("FBV_NumberOfSW"),
    RDS_NUMBER_OF_SW("RDS_NumberOfSW"),
    USB_NUMBER_OF_SW("USB_NumberOfSW");

    private final String item;

    private AquaLoggingConstants(String item) {
        this.item = item;
    }

    @Override
    public String get() {
        return item;
    }
}
