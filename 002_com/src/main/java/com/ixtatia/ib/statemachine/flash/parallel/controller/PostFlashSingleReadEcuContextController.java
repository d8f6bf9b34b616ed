/*
 * Pairs the flag for at least one ECU still to flash with
 * State75PostFlashCheckDownloadAndSingleResetEcuError as the next state, via
 * StandardMultipleEcusStateController.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.statemachine.flash.parallel.State75PostFlashCheckDownloadAndSingleResetEcuError;

public class PostFlashSingleReadEcuContextController extends StandardMultipleEcusStateController {

    public PostFlashSingleReadEcuContextController(boolean isMinOneEcuToFlashAvailable) {
        super(isMinOneEcuToFlashAvailable, State75PostFlashCheckDownloadAndSingleResetEcuError.class);
    }

}
