package com.ixtatia.ib.infrastructure.finlog.model;

import com.ixtatia.ib.infrastructure.finlog.FinLogFlashStatus;

/**
 * Represents the data about the different flash blocks for a {@link IFinLogEcuSection} instance
 * as an {@link IFinLogSection}.
 *
 */
public interface IFinLogEcuSectionFlashblock extends IFinLogSection {


    /**
     * These are key prefixes for the MBS and ZGS flashblock values, which the accessor pairs below
     * read and write.
     */
    public static final String PREFIX_FLASHBLOCK_MBS = "FW_MBS";
    public static final String PREFIX_FLASHBLOCK_ZGS = "FW_ZGS";
    @Deprecated
    public static final String PREFIX_FLASHBLOCK_FLASHSTATUS = "FW_FlashStatus";


    public String getFlashBlockMbs();

    public void setFlashBlockMbs(String fw_mbs);

    public String getFlashBlockZgs();

    public void setFlashBlockZgs(String fw_zgs);

    public FinLogFlashStatus getFlashStatus();

    /**
     * Check is any data is present
     *
     * @return
     */
    public boolean hasAnyData();

}
