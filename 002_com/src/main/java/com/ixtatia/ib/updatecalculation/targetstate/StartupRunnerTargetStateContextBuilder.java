/*
 * Builds a StartupRunnerTargetStateContext for the initial master ECU, using the TS protocol
 * title. Before building, it makes that ECU the working ECU of the service client and the current
 * ECU of the state machine manager.
 */
package com.ixtatia.ib.updatecalculation.targetstate;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IbProtocolTitle;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.statemachine.StatemachineManager;

class StartupRunnerTargetStateContextBuilder implements IBuilder<StartupRunnerTargetStateContext> {

    private final ICommonServiceClient commonServiceClient;

    StartupRunnerTargetStateContextBuilder(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    @Override
    public StartupRunnerTargetStateContext build() {
        IEcuBl workingEcu = commonServiceClient.getInitialMasterEcu();
        String title = IbProtocolTitle.TS.toString();

        // These side effects run on every build, before the context exists, so the state machine
        // manager already holds the ECU and the title when a runner is created from the context.
        commonServiceClient.setWorkingEcu(workingEcu);
        StatemachineManager statemachineManager = commonServiceClient.getIbManager().getStatemachineManager();
        statemachineManager.setCurrentEcu(workingEcu);
        statemachineManager.setCurrentTitle(title);

        return new StartupRunnerTargetStateContext(title, workingEcu, commonServiceClient);
    }
}
