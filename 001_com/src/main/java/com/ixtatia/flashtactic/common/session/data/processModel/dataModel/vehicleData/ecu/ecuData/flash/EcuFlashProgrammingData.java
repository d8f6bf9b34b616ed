/*
 * Immutable holder pairing the flash ware list to download with a precomputed total length of all
 * flash sessions.
 */
package com.ixtatia.flashtactic.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.FlashWareList;
import com.google.common.base.Preconditions;

public class EcuFlashProgrammingData {

    private final FlashWareList vpFlashKeysForDownload;
    private final long lLengthOfAllFlashSessions;

    public EcuFlashProgrammingData(FlashWareList flashWareForDownload, long lLengthOfAllFlashSessionsCalc) {
        // Guava throws NullPointerException with this message for a null list; the length is
        // stored as given, with no range check.
        Preconditions.checkNotNull(flashWareForDownload, "flashWareForDownload list may not be null");
        this.vpFlashKeysForDownload = flashWareForDownload;
        this.lLengthOfAllFlashSessions = lLengthOfAllFlashSessionsCalc;
    }

    public FlashWareList getVpFlashKeysForDownload() {
        return vpFlashKeysForDownload;
    }

    public long getlLengthOfAllFlashSessions() {
        return lLengthOfAllFlashSessions;
    }
}
