/*
 * Builds a DoVpModuleContext with new VP and common service clients. A VpModuleContextBuilder
 * shares those same clients, and the ECU comes from the state machine.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

/**
 * Builds the {@link DoVpModuleContext} for the current ECU of the state machine.
 */
public class DoVpPreparationModuleContextBuilder implements IBuilder<DoVpModuleContext> {

    @Override
    public DoVpModuleContext build() {
        VpServiceClient vpServiceClient = new VpServiceClient();
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        
        VpModuleContextBuilder vpWorkingDataContext = new VpModuleContextBuilder(vpServiceClient, commonServiceClient);
        
        // The context is bound to whichever ECU the state machine reports as current at build
        // time; a later ECU change does not update it.
        IEcuBl ecuBl = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
        
        return new DoVpModuleContext(ecuBl, vpServiceClient, commonServiceClient, vpWorkingDataContext);
    }
    
    
    
}
