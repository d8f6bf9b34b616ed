/*
 * Continues the parallel flow to the ZKBCB state while at least one ECU remains to flash;
 * otherwise the inherited logic goes to the final state.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State45PreFlashZKBCB;

public class PreFlashSingleCanDtcDeactivationParallelStateController
    extends StandardMultipleEcusStateController {

    public PreFlashSingleCanDtcDeactivationParallelStateController(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State45PreFlashZKBCB.class);
    }
}
