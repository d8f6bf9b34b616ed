/*
 * Holds the shared services for the parallel pre-flash DoIP Ethernet activation and turns them
 * into per-ECU work: build creates a context for one ECU, and runDoipActivationModule runs a fresh
 * activation module on such a context. The flash service client comes from the parent class, while
 * the common client and state data are kept here and passed into every per-ECU context.
 */
package com.ixtatia.ib.flash.modules.doipethernetactivation;

import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.statemachine.StateData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PreFlashDoipEthernetActivationModuleContextForParallel extends StandardModuleContextForParallel {
    
    private final StateData stateData;
    private final ICommonServiceClient commonServiceClient;
    
    PreFlashDoipEthernetActivationModuleContextForParallel(IFlashServiceClient flashServiceClient, ICommonServiceClient commonServiceClient, StateData stateData) {
        super(flashServiceClient);
        this.commonServiceClient = commonServiceClient;
        this.stateData = stateData;
    }
    
    PreFlashDoipEthernetActivationResult runDoipActivationModule(
            PreFlashDoipEthernetActivationModuleContext doipEthernetActivationContextForEcu) throws ControlFlowException, EcuBlServiceException {
        // Each call constructs a new module, so no module state carries over between ECUs or
        // between retries of the same ECU.
        return new PreFlashDoipEthernetActivationModule(doipEthernetActivationContextForEcu).run();
    }
    
    PreFlashDoipEthernetActivationModuleContext build(IEcuBl ecu) {
        // A new error-statistics client is created on each call, so no two ECU contexts share one.
        IErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
        return new PreFlashDoipEthernetActivationModuleContext(ecu, this.flashServiceClient, commonServiceClient, stateData, errorStatisticsServiceClient);
    }
}
