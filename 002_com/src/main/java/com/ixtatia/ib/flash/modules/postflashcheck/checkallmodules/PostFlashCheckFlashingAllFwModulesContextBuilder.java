/*
 * Builds the post-flash check context for one ECU from the ECU and shared common and flash clients
 * that the base flash-module builder provides, together with the state data given at construction.
 * Each call to build creates a new update-software-calculation client through its proxy and a new
 * error-statistics client.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;
import com.ixtatia.ib.statemachine.StateData;

public class PostFlashCheckFlashingAllFwModulesContextBuilder
        extends BaseFlashModuleContextBuilder
        implements
        IBuilder<PostFlashCheckFlashingAllFwModulesContext> {
    private final StateData stateData;

    PostFlashCheckFlashingAllFwModulesContextBuilder(IEcuBl ecu, StateData stateData) {
        super(ecu);
        this.stateData = stateData;
    }

    /**
     * Leaves the ECU to the base builder's no-argument constructor, so the built context gets
     * whatever ECU that constructor sets.
     */
    public PostFlashCheckFlashingAllFwModulesContextBuilder(StateData stateData) {
        this.stateData = stateData;
    }

    @Override
    public PostFlashCheckFlashingAllFwModulesContext build() {
        // Neither client is cached; two build calls give two contexts with separate instances of
        // these clients.
        IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient =
                new UpdateSwCalculationServiceClientProxy()
                        .getupdateSwCalculationServiceClient();
        IErrorStatisticsServiceClient errorStatisticsServiceClient =
                new ErrorStatisticsServiceClient();
        PostFlashCheckFlashingAllFwModulesContext moduleContext =
                new PostFlashCheckFlashingAllFwModulesContext(
                        ecu, updateSwCalculationServiceClient,
                        commonServiceClient, stateData, errorStatisticsServiceClient,
                        flashServiceClient);
        return moduleContext;
    }
}
