/*
 * Extends the standard parallel module context with the state data of the running state, which is
 * kept unchanged and handed out by its getter.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules;

import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.statemachine.StateData;

public class PostFlashCheckFlashingAllFwModulesContextForParallel
        extends StandardModuleContextForParallel {
    private final StateData stateData;

    PostFlashCheckFlashingAllFwModulesContextForParallel(IFlashServiceClient flashServiceClient,
            StateData stateData) {
        super(flashServiceClient);
        this.stateData = stateData;
    }

    public StateData getStateData() {
        return stateData;
    }

}
