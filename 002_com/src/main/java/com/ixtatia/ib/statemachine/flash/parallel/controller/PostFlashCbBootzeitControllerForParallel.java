/*
 * Pairs the flag for at least one ECU still to flash with State702PostFlashStopStartComm as the
 * next state; StandardMultipleEcusStateController makes the decision.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State702PostFlashStopStartComm;

public class PostFlashCbBootzeitControllerForParallel extends StandardMultipleEcusStateController {

    public PostFlashCbBootzeitControllerForParallel(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State702PostFlashStopStartComm.class);
    }

}
