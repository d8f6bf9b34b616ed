/*
 * Pairs the flag for at least one ECU still to flash with State65PostFlashDoipEthernetDeActivation
 * as the next state, via StandardMultipleEcusStateController.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State65PostFlashDoipEthernetDeActivation;

public class PostFlashSingleEcuControllerForParallel extends StandardMultipleEcusStateController {

    public PostFlashSingleEcuControllerForParallel(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State65PostFlashDoipEthernetDeActivation.class);
    }

}
