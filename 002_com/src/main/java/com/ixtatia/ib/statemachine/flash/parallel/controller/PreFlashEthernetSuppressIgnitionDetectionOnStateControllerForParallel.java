package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State40PreFlashSingleCanDtcDeactivation;

/**
 * Hands the flag to the base, naming State40PreFlashSingleCanDtcDeactivation as the follow-on
 * state.
 */
public class PreFlashEthernetSuppressIgnitionDetectionOnStateControllerForParallel extends StandardMultipleEcusStateController {

    public PreFlashEthernetSuppressIgnitionDetectionOnStateControllerForParallel(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State40PreFlashSingleCanDtcDeactivation.class);
    }

}
