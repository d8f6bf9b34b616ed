/*
 * Builds the single-ECU post-flash DoIP Ethernet deactivation context from the ECU and service
 * clients held by the base builder, plus the given state data.
 */
package com.ixtatia.ib.flash.modules.doipethernetdeactivation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;
import com.ixtatia.ib.statemachine.StateData;

public class PostFlashDoipEthernetDeactModuleContextBuilder extends BaseFlashModuleContextBuilder implements IBuilder<PostFlashDoipEthernetDeactivationModuleContext> {
    
    private final StateData stateData;
    
    PostFlashDoipEthernetDeactModuleContextBuilder(IEcuBl ecu, StateData stateData) {
        super(ecu);
        this.stateData = stateData;
    }
    
    /**
     * This constructor names no ECU and relies on the base class's no-argument constructor, so
     * build uses whatever ecu that leaves.
     */
    public PostFlashDoipEthernetDeactModuleContextBuilder(StateData stateData) {
        this.stateData = stateData;
    }
    
    @Override
    public PostFlashDoipEthernetDeactivationModuleContext build() {
        PostFlashDoipEthernetDeactivationModuleContext moduleContext = new PostFlashDoipEthernetDeactivationModuleContext(ecu, commonServiceClient, this.flashServiceClient, stateData);
        return moduleContext;
    }
    
}
