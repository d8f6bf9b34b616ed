/*
 * Creates the parallel context with a new FlashServiceClient on every build and with the state
 * data given at construction. Separate builds therefore share only that state data.
 */
package com.ixtatia.ib.flash.modules.stopstartecucom;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.statemachine.StateData;

public class PostFlashStopStartCommModuleContextForParallelBuilder implements IBuilder<PostFlashStopStartCommModuleContextForParallel> {

    private final StateData stateData;

    public PostFlashStopStartCommModuleContextForParallelBuilder(StateData stateData) {
        super();
        this.stateData = stateData;
    }

    @Override
    public PostFlashStopStartCommModuleContextForParallel build() {
        final FlashServiceClient flashServiceClient = new FlashServiceClient();
        return new PostFlashStopStartCommModuleContextForParallel(flashServiceClient, stateData);
    }

}
