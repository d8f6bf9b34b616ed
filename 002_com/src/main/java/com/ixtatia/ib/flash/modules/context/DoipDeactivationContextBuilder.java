/*
 * Builds a DoipDeactivationContext from the ecu, the state data and the two service clients given
 * to the constructor. The error statistics client is not passed in; build supplies it. Each build
 * call returns a new context that shares the stored references.
 */
package com.ixtatia.ib.flash.modules.context;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.statemachine.StateData;

public class DoipDeactivationContextBuilder implements IBuilder<DoipDeactivationContext> {

    private final IEcuBl ecuBl;
    private final StateData stateData;
    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;

    public DoipDeactivationContextBuilder(IEcuBl ecuBl, StateData stateData,
                                          ICommonServiceClient commonServiceClient,
                                          IFlashServiceClient flashServiceClient) {
        this.ecuBl = ecuBl;
        this.stateData = stateData;
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
    }

    @Override
    public DoipDeactivationContext build() {
        // A new ErrorStatisticsServiceClient is created on every build, so two contexts from one
        // builder do not share an error statistics client instance.
        ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
        return new DoipDeactivationContext(
                ecuBl,
                stateData,
                commonServiceClient,
                flashServiceClient,
                errorStatisticsServiceClient);
    }
}
