/*
 * Hands the availability flag and the parallel-package State63PostFlashSingleEcu class to the
 * shared multiple-ECU controller logic, which uses that class as its target state.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.State63PostFlashSingleEcu;

public class FlashSingleEcuDisableModulControllerForParallel extends StandardMultipleEcusStateController {

    public FlashSingleEcuDisableModulControllerForParallel(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State63PostFlashSingleEcu.class);
    }
}
