/*
 * Creates the parallel post-flash deactivation context from a new flash service client, a new
 * common service client and the state data supplied to the constructor.
 */
package com.ixtatia.ib.flash.modules.doipethernetdeactivation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.statemachine.StateData;

public class PostFlashDoipEthernetDeactModuleContextForParallelBuilder
        implements IBuilder<PostFlashDoipEthernetDeactivationContextForParallel> {
    
    private final StateData stateData;
    
    public PostFlashDoipEthernetDeactModuleContextForParallelBuilder(StateData stateData) {
        this.stateData = stateData;
    }
    
    @Override
    public PostFlashDoipEthernetDeactivationContextForParallel build() {
        // Each build call makes new clients, so separate contexts never share them.
        return new PostFlashDoipEthernetDeactivationContextForParallel(
                new FlashServiceClient(),
                new CommonServiceClient(),
                stateData);
    }
}
