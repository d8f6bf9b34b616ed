/*
 * Continues the parallel flow to the single-ECU flash state while at least one ECU remains to
 * flash; otherwise the inherited logic goes to the final state.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State60FlashSingleEcu;

public class State55PreFlashSingleEcuControllerForParallel extends StandardMultipleEcusStateController {

    public State55PreFlashSingleEcuControllerForParallel(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable,
            State60FlashSingleEcu.class);
    }

}
