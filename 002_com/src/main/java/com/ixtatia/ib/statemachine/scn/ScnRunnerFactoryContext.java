/*
 * Carries what a runner factory needs: the working data, returned as given, and a service client
 * used solely to report whether MBOS mode is supported.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.statemachine.WorkingData;

public class ScnRunnerFactoryContext {

    private final WorkingData workingData;
    private final ICommonServiceClient commonServiceClient;

    public ScnRunnerFactoryContext(WorkingData workingData, ICommonServiceClient commonServiceClient) {
        this.workingData = workingData;
        this.commonServiceClient = commonServiceClient;
    }

    public WorkingData getWorkingData() {
        return workingData;
    }

    /**
     * Nothing is cached here; each call asks the client for its modes again.
     */
    public boolean isSupportsMbos() {
        return commonServiceClient.getIbModes().supports(IbMode.MBOS);
    }
}
