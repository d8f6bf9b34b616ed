/*
 * Adds the state data to the standard parallel module context, so that the parallel module can
 * pass it to each per-ECU context it builds. The flash service client goes to the base class.
 */
package com.ixtatia.ib.flash.modules.stopstartecucom;

import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.statemachine.StateData;

public class PostFlashStopStartCommModuleContextForParallel extends StandardModuleContextForParallel {
    private final StateData stateData;

    PostFlashStopStartCommModuleContextForParallel(IFlashServiceClient flashServiceClient,
            StateData stateData) {
        super(flashServiceClient);
        this.stateData = stateData;
    }

    public StateData getStateData() {
        return stateData;
    }
}
