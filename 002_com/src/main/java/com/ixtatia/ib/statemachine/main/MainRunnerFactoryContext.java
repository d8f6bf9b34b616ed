/*
 * Carries the working ECU and the service client that MainRunnerFactory uses to choose and set up
 * a startup runner.
 */
package com.ixtatia.ib.statemachine.main;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class MainRunnerFactoryContext {

    private final IEcuBl workingEcu;
    private final ICommonServiceClient commonServiceClient;

    public MainRunnerFactoryContext(final IEcuBl workingEcu, final ICommonServiceClient commonServiceClient) {
        this.workingEcu = workingEcu;
        this.commonServiceClient = commonServiceClient;
    }

    public IEcuBl getWorkingEcu() {
        return this.workingEcu;
    }

    /**
     * This is package-private, so only same-package callers such as MainRunnerFactory can use it,
     * and the mode is asked of the client on each call, not cached.
     */
    boolean supportMbosMode() {
        return this.commonServiceClient.getIbModes().supports(IbMode.MBOS);
    }
}
