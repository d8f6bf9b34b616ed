/*
 * Used by State92PostFlashCbEcu: pairs its flag for at least one ECU still to flash with
 * State95PostFlashCheckRetryFlashingAllFwModules as the next state, via
 * StandardMultipleEcusStateController.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State95PostFlashCheckRetryFlashingAllFwModules;

public class PostFlashCbEcuControllerForParallel extends StandardMultipleEcusStateController {

    public PostFlashCbEcuControllerForParallel(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State95PostFlashCheckRetryFlashingAllFwModules.class);
    }

}
