/*
 * Sets the central tool's bus-off flag from a suppression request, but only when the session
 * supports full DoIP; otherwise it does nothing.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class IgnitionModule {
    private static final IBProtocol logger = IBProtocol.getLogger(IgnitionModule.class);
    private final IgnitionModuleContext moduleContext;

    public IgnitionModule(IgnitionModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    public void suppressIgnitionDetection(boolean suppress) throws ControlFlowException {
        checkAndSetBusOff(suppress);
    }

    /**
     * In full DoIP mode, true turns bus-off on and false turns it off; a DataAccessException is
     * logged as a warning and swallowed, while a ControlFlowException propagates.
     */
    private void checkAndSetBusOff(boolean busOff) throws ControlFlowException {
        boolean fullDoipMode = moduleContext.isFullDoipMode();
        if (fullDoipMode) {
            try {
                moduleContext.setBusOFF(busOff);
            } catch (DataAccessException e) {
                logger.warn("Cannot set India variable 'busOFF' to " + busOff, e);
            }
        }
    }
}
