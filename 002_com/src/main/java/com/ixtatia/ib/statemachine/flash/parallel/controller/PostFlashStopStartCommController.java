/*
 * Pairs the flag for at least one ECU still to flash with State703PostFlashSingleResetEcu as the
 * next state; StandardMultipleEcusStateController decides.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State703PostFlashSingleResetEcu;

public class PostFlashStopStartCommController extends StandardMultipleEcusStateController {

    public PostFlashStopStartCommController(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State703PostFlashSingleResetEcu.class);
    }

}
