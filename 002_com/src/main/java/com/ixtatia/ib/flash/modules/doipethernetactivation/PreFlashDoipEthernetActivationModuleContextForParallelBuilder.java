/*
 * Assembles the parallel pre-flash activation context from newly created flash and common service
 * clients plus the state data given at construction.
 */
package com.ixtatia.ib.flash.modules.doipethernetactivation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.statemachine.StateData;

public class PreFlashDoipEthernetActivationModuleContextForParallelBuilder implements
        IBuilder<PreFlashDoipEthernetActivationModuleContextForParallel> {
    
    private final StateData stateData;
    
    public PreFlashDoipEthernetActivationModuleContextForParallelBuilder(StateData stateData) {
        this.stateData = stateData;
    }
    
    @Override
    public PreFlashDoipEthernetActivationModuleContextForParallel build() {
        // Every build call creates its own pair of service clients, so two contexts from the same
        // builder do not share clients.
        FlashServiceClient flashServiceClient = new FlashServiceClient();
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        PreFlashDoipEthernetActivationModuleContextForParallel moduleContext = new PreFlashDoipEthernetActivationModuleContextForParallel(
                flashServiceClient, commonServiceClient, stateData);
        return moduleContext;
    }
}
