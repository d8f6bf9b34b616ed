/*
 * Creates a PreFlashDoipEthernetActivationModuleContext from the state data given here and the ECU
 * and service clients held by BaseFlashModuleContextBuilder, adding a newly constructed
 * error-statistics client on each build.
 */
package com.ixtatia.ib.flash.modules.doipethernetactivation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;
import com.ixtatia.ib.statemachine.StateData;

public class PreFlashDoipEthernetActivationModuleContextBuilder extends BaseFlashModuleContextBuilder implements IBuilder<PreFlashDoipEthernetActivationModuleContext> {
    private final StateData stateData;

    public PreFlashDoipEthernetActivationModuleContextBuilder(StateData stateData) {
        this.stateData = stateData;
    }

    @Override
    public PreFlashDoipEthernetActivationModuleContext build() {
        ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
        PreFlashDoipEthernetActivationModuleContext moduleContext = new PreFlashDoipEthernetActivationModuleContext(
                this.ecu,
                this.flashServiceClient,
                this.commonServiceClient,
                this.stateData,
                errorStatisticsServiceClient);
        return moduleContext;
    }
}
