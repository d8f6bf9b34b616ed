/*
 * Pairs the flag for at least one ECU still to flash with
 * State68PostFlashEthernetSuppressIgnitionDetectionOff as the next state, via
 * StandardMultipleEcusStateController.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State68PostFlashEthernetSuppressIgnitionDetectionOff;

public class PostFlashSingleCanDtcActivationController extends StandardMultipleEcusStateController {

    public PostFlashSingleCanDtcActivationController(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State68PostFlashEthernetSuppressIgnitionDetectionOff.class);
    }

}
