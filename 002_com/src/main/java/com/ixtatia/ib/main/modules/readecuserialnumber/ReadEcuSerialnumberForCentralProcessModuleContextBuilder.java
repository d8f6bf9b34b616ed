/*
 * Builds a module context from state data. Each build call creates new common and main service
 * clients and passes the current state id, so no two contexts share clients. The state id is read
 * when build runs, not when the builder is constructed.
 */
package com.ixtatia.ib.main.modules.readecuserialnumber;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.statemachine.StateData;

public class ReadEcuSerialnumberForCentralProcessModuleContextBuilder
        implements IBuilder<ReadEcuSerialnumberForCentralProcessModuleContext> {

    private final StateData stateData;

    public ReadEcuSerialnumberForCentralProcessModuleContextBuilder(final StateData stateData) {
        this.stateData = stateData;
    }

    @Override
    public ReadEcuSerialnumberForCentralProcessModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        MainServiceClient mainServiceClient = new MainServiceClient();
        return new ReadEcuSerialnumberForCentralProcessModuleContext(
                commonServiceClient,
                mainServiceClient,
                stateData.getStateId());
    }

}
