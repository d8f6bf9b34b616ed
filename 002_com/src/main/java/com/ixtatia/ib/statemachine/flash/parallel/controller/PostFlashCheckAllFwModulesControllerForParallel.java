/*
 * Used by State90PostFlashCheckAllFwModules: pairs its flag for at least one ECU still to flash
 * with State92PostFlashCbEcu as the next state, via StandardMultipleEcusStateController.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State92PostFlashCbEcu;

public class PostFlashCheckAllFwModulesControllerForParallel extends StandardMultipleEcusStateController {

    public PostFlashCheckAllFwModulesControllerForParallel(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State92PostFlashCbEcu.class);
    }

}
