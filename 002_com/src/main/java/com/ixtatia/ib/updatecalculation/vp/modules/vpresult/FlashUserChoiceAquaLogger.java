/*
 * Records the user's flash decision for one ECU as a single aqua entry under the flash function,
 * the VP handle step and the handle-by-user item.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.vpresult;

import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

public class FlashUserChoiceAquaLogger {

    private final AquaLoggerInterface aquaLogger;

    public FlashUserChoiceAquaLogger(final AquaLoggerInterface aquaLogger) {
        this.aquaLogger = aquaLogger;
    }

    /**
     * A true doFlash is logged as "Continue" and a false one as "NoFlash", keyed by the given
     * diogenes name.
     */
    public void log(final boolean doFlash, final String diogenesName) {
        aquaLogger.log(
                AquaDiagFunction.FLASH, AquaProcessStep.VP_HANDLE,
                diogenesName, AquaItems.HANDLEBYUSER, doFlash ? "Continue" : "NoFlash");
    }
}
