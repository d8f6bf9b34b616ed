/*
 * Creates the VUI runner context from the common service client. It takes the initial master ECU,
 * makes it the client's working ECU, points the state machine manager at that ECU and at the VUI
 * protocol title, and then constructs the context with the same ECU and title.
 */
package com.ixtatia.ib.vui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IbProtocolTitle;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.statemachine.StatemachineManager;

/**
 * Builder class to get the context of StartupRunnerVuiContext.
 */
public class StartupRunnerVuiContextBuilder implements IBuilder<StartupRunnerVuiContext> {
    private final ICommonServiceClient commonServiceClient;

    /**
     * Sets the values of the required fields
     */
    public StartupRunnerVuiContextBuilder(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    @Override
    public StartupRunnerVuiContext build() {
        final IEcuBl workingEcu = commonServiceClient.getInitialMasterEcu();
        final String title = IbProtocolTitle.VUI.toString();
        // These registrations happen inside build, before the context is returned, so the service
        // client, the state machine manager and the new context all refer to one ECU and one
        // title.
        commonServiceClient.setWorkingEcu(workingEcu);

        StatemachineManager statemachineManager = commonServiceClient.getIbManager()
                .getStatemachineManager();
        statemachineManager.setCurrentEcu(workingEcu);
        statemachineManager.setCurrentTitle(title);

        return new StartupRunnerVuiContext(title, workingEcu, commonServiceClient);
    }
}
