/*
 * Holds what the parallel post-flash DoIP Ethernet deactivation needs and runs it for one ECU at a
 * time. Each call builds a fresh single-ECU context through
 * PostFlashDoipEthernetDeactModuleContextBuilder, passing the stored state data, and runs a new
 * deactivation module on it. It also looks up an ECU's Diogenes name through the common service
 * client.
 */
package com.ixtatia.ib.flash.modules.doipethernetdeactivation;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.statemachine.StateData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostFlashDoipEthernetDeactivationContextForParallel extends StandardModuleContextForParallel {
    
    private final StateData stateData;
    private final ICommonServiceClient commonServiceClient;
    
    PostFlashDoipEthernetDeactivationContextForParallel(IFlashServiceClient flashServiceClient, ICommonServiceClient commonServiceClient, StateData stateData) {
        super(flashServiceClient);
        this.commonServiceClient = commonServiceClient;
        this.stateData = stateData;
    }
    
    PostFlashDoipEthernetDeactivationResult runDoipDeactivationModule(
            IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
        return new PostFlashDoipEthernetDeactivationModule(createDoipEthernetDeactivationModuleContext(ecu)).run();
    }
    
    private PostFlashDoipEthernetDeactivationModuleContext createDoipEthernetDeactivationModuleContext(IEcuBl ecu) {
        // Only the ECU and the stored state data are passed on; the service clients inside the new
        // context come from that builder, not from the fields of this class.
        PostFlashDoipEthernetDeactivationModuleContext context = new PostFlashDoipEthernetDeactModuleContextBuilder(ecu, stateData).build();
        return context;
    }
    
    String getDiogenesName(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }
}
