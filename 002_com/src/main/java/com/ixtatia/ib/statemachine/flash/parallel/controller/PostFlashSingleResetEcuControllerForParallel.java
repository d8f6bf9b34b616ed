/*
 * Pairs the flag for at least one ECU still to flash with State71PostFlashSingleReadEcuContext as
 * the next state, via StandardMultipleEcusStateController.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State71PostFlashSingleReadEcuContext;

public class PostFlashSingleResetEcuControllerForParallel extends StandardMultipleEcusStateController {

    public PostFlashSingleResetEcuControllerForParallel(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State71PostFlashSingleReadEcuContext.class);
    }

}
