/*
 * Builds the pre-SCN precondition-check context for one ECU. The constructor takes the ECU from
 * the working data, so later changes to that working data do not reach this builder. Each build()
 * call then pairs the ECU with the PRE_SCN group, a new service client and the PRE_SCN log
 * definitions.
 */
package com.ixtatia.ib.scn.modules.checkprecondition;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.precondition.PreconditionGroup;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetryModuleContext;
import com.ixtatia.ib.common.precondition.module.PreconResultLogDefinitions;
import com.ixtatia.ib.common.precondition.module.PreconResultLogDefinitionsProvider;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.statemachine.WorkingData;

public class CheckPreconditionModuleWithRetryModuleContextBuilder implements IBuilder<CheckPreconditionModuleWithRetryModuleContext> {

    private final IEcuBl ecu;

    public CheckPreconditionModuleWithRetryModuleContextBuilder(WorkingData workingData) {
        super();
        this.ecu = workingData.getEcuBl();
    }

    @Override
    public CheckPreconditionModuleWithRetryModuleContext build() {
        // Every build() call creates its own CommonServiceClient and log definitions, so no two
        // returned contexts share these objects.
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        PreconResultLogDefinitions logDefinitions = PreconResultLogDefinitionsProvider.build(PreconditionGroup.PRE_SCN);

        return new CheckPreconditionModuleWithRetryModuleContext(PreconditionGroup.PRE_SCN, ecu, commonServiceClient, logDefinitions);
    }

}
