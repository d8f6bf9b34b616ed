package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.google.common.base.Preconditions;

/**
 * Flash programming data to execute the FlashwareList
 */
public class EcuFlashProgrammingData {

    private final FlashWareList vpFlashKeysForDownload;
    /**
     * Taken as given, with no range check. Per the getter, it is an approximation.
     */
    private final long lLengthOfAllFlashSessions;
    private final ITextBlockMapper textBlockMapper;

    public EcuFlashProgrammingData(final FlashWareList flashWareForDownload, final long lLengthOfAllFlashSessions,
                                   ITextBlockMapper textBlockMapper) {
        // A null list fails at construction with NullPointerException. The text block mapper is
        // not checked and may be null.
        Preconditions.checkNotNull(flashWareForDownload, "flashWareForDownload list may not be null");
        vpFlashKeysForDownload = flashWareForDownload;
        this.lLengthOfAllFlashSessions = lLengthOfAllFlashSessions;
        this.textBlockMapper = textBlockMapper;
    }

    /**
     * Gets the VpFlashKeys for download.
     *
     * @return The FlashWareList to be used during download
     */
    public FlashWareList getVpFlashKeysForDownload() {
        return vpFlashKeysForDownload;
    }

    /**
     * The approximated overall length of all flash sessions.
     *
     * @return The overall length
     */
    public long getLengthOfAllFlashSessions() {
        return lLengthOfAllFlashSessions;
    }

    /**
     * @return The textBlockMapper to map details about the current flashware to a human readable text
     */
    public ITextBlockMapper getTextBlockMapper() {
        return textBlockMapper;
    }

}
