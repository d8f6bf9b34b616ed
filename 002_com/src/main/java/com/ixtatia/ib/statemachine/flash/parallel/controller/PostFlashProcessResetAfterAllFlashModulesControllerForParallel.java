/*
 * Pairs the flag for at least one ECU still to flash with State85PostFlashRunPing as the next
 * state; the decision itself is made by StandardMultipleEcusStateController.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State85PostFlashRunPing;

public class PostFlashProcessResetAfterAllFlashModulesControllerForParallel extends StandardMultipleEcusStateController {

    public PostFlashProcessResetAfterAllFlashModulesControllerForParallel(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State85PostFlashRunPing.class);
    }

}
