/*
 * Pairs the flag for at least one ECU still to flash with State701PostFlashCbBootzeit as the next
 * state; the decision itself is made by StandardMultipleEcusStateController.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State701PostFlashCbBootzeit;

public class PostFlashEthernetSuppressIgnitionDetectionOffStateControllerForParallel extends StandardMultipleEcusStateController {

    public PostFlashEthernetSuppressIgnitionDetectionOffStateControllerForParallel(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State701PostFlashCbBootzeit.class);
    }

}
