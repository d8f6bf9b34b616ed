/*
 * Filters an ECU's flashware list into a new list. It drops entries that the context marks for
 * removal from the VP request. While the fingerprint check is on, it also drops entries whose
 * fingerprint is invalid. The builder chooses the context, which supplies both the check flag and
 * the per-flashware removal test; the input list is only read.
 */
package com.ixtatia.ib.updatecalculation.common.preparation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class FlashwareFilterByFingerprint {
    private static final IBProtocol logger = IBProtocol.getLogger(FlashwareFilterByFingerprint.class);

    private final FlashwareFilterByFingerprintContext context;

    FlashwareFilterByFingerprint(FlashwareFilterByFingerprintContext context) {
        this.context = context;
    }

    /**
     * The fingerprint flag is read once before the loop, so every entry is judged by the same
     * setting. The removal test runs first, so an entry that is both removed and invalid is logged
     * only by the removal warning. An empty input gives an empty list.
     */
    public EcuContextFlashwareList filter(EcuContextFlashwareList flashwaresToFilter) throws ControlFlowException {
        EcuContextFlashwareList filteredFlashwares = new EcuContextFlashwareList();
        boolean isFingerprintCheckActive = context.isFingerprintActivated();
        if (!isFingerprintCheckActive) {
            logger.warn("Fingerprint check disabled by author, flashwares won't be filtered for ECU: " + context.getDiogenesName());
        }

        for (IEcuContextFlashware fw : flashwaresToFilter) {
            if (context.checkFilterFlashwareKeyForVpRequestViaDebugIni(fw)) {
                logger.warn("Debug.ini filtered Flashware number ==> remove Flashware number for VP request id=" + fw.getFlashwareIdLogging());
                continue;
            }

            // skip flashwares with invalid fingerprint only while the fingerprint check is active
            if (isFingerprintCheckActive && !fw.isValid()) {
                logger.warn("Fingerprint check is active, but fingerprint invalid. Skip fw: " + fw.getFlashwareIdLogging());
                continue;
            }

            // filter passed ==> continue with next flashware
            filteredFlashwares.add(fw);
        }

        return filteredFlashwares;
    }
}
