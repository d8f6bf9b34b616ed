package com.ixtatia.ib.flash.modules.savecoding;

import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;

/**
 * Working data for the preflash save coding module.
 *
 */
class PreFlashSaveCodingWorkingData {
    /**
     * Both references are fixed at construction.
     */
    private final PreFlashSaveCodingEcuContext ecuContext;
    private final IbSession ibSession;

    /**
     * Creates a new working data object.
     * @param ecuContext The ecu context for the ecu to be flashed.
     * @param ibSession The ibSession for which this module should be run.
     */
    PreFlashSaveCodingWorkingData(final PreFlashSaveCodingEcuContext ecuContext, final IbSession ibSession) {
        this.ecuContext = ecuContext;
        this.ibSession = ibSession;
    }

    /**
     * @return The ecu context for the ecu to be flashed.
     */
    public PreFlashSaveCodingEcuContext getEcuContext() {
        return ecuContext;
    }

    /**
     * @return The view manager to be used in this module.
     */
    public IIndiaViewManager getViewManager() {
        // Fetched from the session on each call. No copy of the view manager is held here.
        return ibSession.getViewManager();
    }
}
