/*
 * Hands the ping module's PingResult and State85PostFlashReadEcuContextAfterAllFlashedModules to
 * PostFlashPingStateControllerBase, which decides the state result. This subclass only fixes the
 * next-state class for the parallel flow.
 */
package com.ixtatia.ib.statemachine.flash.parallel.controller;

import com.ixtatia.ib.india.ping.PingResult;
import com.ixtatia.ib.statemachine.flash.controller.PostFlashPingStateControllerBase;
import com.ixtatia.ib.statemachine.flash.parallel.State85PostFlashReadEcuContextAfterAllFlashedModules;

public class PostFlashPingStateControllerForParallel extends PostFlashPingStateControllerBase {

    public PostFlashPingStateControllerForParallel(PingResult pingModuleResult) {
        super(pingModuleResult, State85PostFlashReadEcuContextAfterAllFlashedModules.class);
    }

}
