/*
 * Pairs the flag for at least one ECU still to flash with State63PostFlashSingleEcu as the next
 * state; StandardMultipleEcusStateController makes the decision.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State63PostFlashSingleEcu;

public class FlashDownloaStateControllerForParallel extends StandardMultipleEcusStateController {

    public FlashDownloaStateControllerForParallel(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State63PostFlashSingleEcu.class);
    }

}
