/*
 * Pairs the flag for at least one ECU still to flash with State67PostFlashSingleCanDtcActivation
 * as the next state; StandardMultipleEcusStateController makes the decision.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State67PostFlashSingleCanDtcActivation;

public class PostFlashDoipEthernetDeActivationController extends StandardMultipleEcusStateController {

    public PostFlashDoipEthernetDeActivationController(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State67PostFlashSingleCanDtcActivation.class);
    }

}
