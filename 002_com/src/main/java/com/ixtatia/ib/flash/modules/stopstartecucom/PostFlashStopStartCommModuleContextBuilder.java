/*
 * Assembles a PostFlashStopStartCommModuleContext from the ECU and the flash and common service
 * clients held by BaseFlashModuleContextBuilder, plus the state data given here. Every build
 * creates a new error-statistics client and a new communication client bound to that ECU, so two
 * contexts never share them.
 */
package com.ixtatia.ib.flash.modules.stopstartecucom;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommunicationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;
import com.ixtatia.ib.statemachine.StateData;

/**
 * Builder for module context {@link PostFlashStopStartCommModuleContext}.
 *
 */
public class PostFlashStopStartCommModuleContextBuilder extends BaseFlashModuleContextBuilder
        implements IBuilder<PostFlashStopStartCommModuleContext> {

    private final StateData stateData;

    /**
     * Takes the ECU explicitly; StopStartEcuCommunicationModuleForParallel uses this constructor
     * to build one context per ECU.
     */
    PostFlashStopStartCommModuleContextBuilder(final IEcuBl ecuToFlash, final StateData stateData) {
        super(ecuToFlash);
        this.stateData = stateData;
    }

    /**
     * Leaves the choice of ECU to the base builder's no-argument constructor.
     */
    public PostFlashStopStartCommModuleContextBuilder(final StateData stateData) {
        super();
        this.stateData = stateData;
    }

    @Override
    public PostFlashStopStartCommModuleContext build() {
        final ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
        final CommunicationEcuServiceClient communicationSC = new CommunicationEcuServiceClient(ecu);
        final PostFlashStopStartCommModuleContext moduleContext = new PostFlashStopStartCommModuleContext(ecu,
                flashServiceClient, commonServiceClient, stateData, errorStatisticsServiceClient, communicationSC);
        return moduleContext;
    }

}
