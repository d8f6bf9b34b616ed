/*
 * Pairs the flag for at least one ECU still to flash with State90PostFlashCheckAllFwModules as the
 * next state; the decision itself is made by StandardMultipleEcusStateController.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State90PostFlashCheckAllFwModules;

public class PostFlashReadEcuContextAfterAllFlashedModulesControllerForPrallel extends StandardMultipleEcusStateController {

    public PostFlashReadEcuContextAfterAllFlashedModulesControllerForPrallel(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State90PostFlashCheckAllFwModules.class);
    }

}
