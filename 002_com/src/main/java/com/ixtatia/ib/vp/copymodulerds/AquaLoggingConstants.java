package com.ixtatia.ib.vp.copymodulerds;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

/**
 * Class to gather all used strings for Aqua logging purpose for copy module rds.
 */
public enum AquaLoggingConstants implements AquaItem
{
    /**
     * These strings are what get() hands to Aqua logging, so renaming one changes the logged key.
     */
    FBV_NUMBER_OF_SW("FBV_NumberOfSW"),
    RDS_NUMBER_OF_SW("RDS_NumberOfSW"),
    USB_NUMBER_OF_SW("USB_NumberOfSW");

    private final String item;

    private AquaLoggingConstants(String item)
    {
        this.item = item;
    }

    @Override
    public String get()
    {
        return item;
    }
}
