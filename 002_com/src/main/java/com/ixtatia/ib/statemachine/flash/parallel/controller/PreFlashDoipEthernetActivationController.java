/*
 * Pairs the flag for at least one ECU still to flash with State55PreFlashSingleEcu as the next
 * state; StandardMultipleEcusStateController makes the decision.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State55PreFlashSingleEcu;

public class PreFlashDoipEthernetActivationController extends StandardMultipleEcusStateController {

    public PreFlashDoipEthernetActivationController(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State55PreFlashSingleEcu.class);
    }

}
