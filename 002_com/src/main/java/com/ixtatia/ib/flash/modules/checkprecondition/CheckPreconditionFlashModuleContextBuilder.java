/*
 * Builds the context for the retrying precondition check of a single ECU before flashing, always
 * with the PRE_FLASH precondition group. Each build call creates a new service client and new log
 * definitions from that group.
 */
package com.ixtatia.ib.flash.modules.checkprecondition;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.precondition.PreconditionGroup;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetryModuleContext;
import com.ixtatia.ib.common.precondition.module.PreconResultLogDefinitions;
import com.ixtatia.ib.common.precondition.module.PreconResultLogDefinitionsProvider;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

/**
 * Builder for check precondition flash module context
 */
public class CheckPreconditionFlashModuleContextBuilder
    implements IBuilder<CheckPreconditionModuleWithRetryModuleContext>{


    /**
     * The ECU is fixed at construction, so one builder always produces contexts for the same ECU.
     */
    private final IEcuBl ecuBl;

    public CheckPreconditionFlashModuleContextBuilder(IEcuBl ecuBl) {
        this.ecuBl =  ecuBl;
    }

    @Override
    public CheckPreconditionModuleWithRetryModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        // The log definitions come from the same PRE_FLASH group as the context itself, keeping
        // the check and its result logging on one group.
        PreconResultLogDefinitions logDefinitions = PreconResultLogDefinitionsProvider
                .build(PreconditionGroup.PRE_FLASH);

        return new CheckPreconditionModuleWithRetryModuleContext(PreconditionGroup.PRE_FLASH, ecuBl,
            commonServiceClient, logDefinitions);
    }
}
