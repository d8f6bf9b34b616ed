/*
 * Continues the parallel flow to the DoIP Ethernet activation state while at least one ECU remains
 * to flash; otherwise the inherited logic goes to the final state.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State50PreFlashDoipEthernetActivation;

public class PreFlashZKBCBStateControllerForParallel extends StandardMultipleEcusStateController {

    public PreFlashZKBCBStateControllerForParallel(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable,
            State50PreFlashDoipEthernetActivation.class);
    }

}
