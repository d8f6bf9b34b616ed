/*
 * Maps the flag for at least one ECU still to flash, with
 * State38PreFlashEthernetSuppressIgnitionDetectionOn as the next state, through the shared
 * decision in StandardMultipleEcusStateController.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State38PreFlashEthernetSuppressIgnitionDetectionOn;

public class CheckPreconditionFlashParallelStateController extends StandardMultipleEcusStateController {

    public CheckPreconditionFlashParallelStateController(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State38PreFlashEthernetSuppressIgnitionDetectionOn.class);
    }
    
}
