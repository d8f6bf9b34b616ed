/*
 * Builds the context for the precondition check with retry in the SCN flow, bound to the ECU the
 * state machine reports as current. The ECU is wrapped in an SCN-specific ECU service client.
 * Result log definitions for the PRE_SCN precondition group are loaded and chained into a logger
 * context and then a logger. The ECU, both clients, the logger, the definitions and the task
 * constant all go into one context object.
 */
package com.ixtatia.ib.scn.modules.checkprecondition;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.precondition.PreconditionGroup;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetryModuleContext;
import com.ixtatia.ib.common.precondition.module.PreconResultLogDefinitions;
import com.ixtatia.ib.common.precondition.module.PreconResultLogDefinitionsProvider;
import com.ixtatia.ib.common.precondition.module.PreconditionResultAquaLogger;
import com.ixtatia.ib.common.precondition.module.PreconditionResultAquaLoggerContext;
import com.ixtatia.ib.common.precondition.module.PreconditionResultAquaLoggerContextBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class CheckPreconditionModuleWithRetryModuleContextBuilderSCN
        implements IBuilder<CheckPreconditionModuleWithRetryModuleContext<ScnTask, IScnEcuServiceClient>> {

    /**
     * Fixed task identifier handed to every context this builder creates.
     */
    private static final ScnTask SCN_TASK = ScnTask.CheckPreconditionModuleWithRetry;

    @Override
    public CheckPreconditionModuleWithRetryModuleContext<ScnTask, IScnEcuServiceClient> build() {

        CommonServiceClient commonServiceClient = new CommonServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();

        // The ECU is read once, and the same instance is used for the SCN client lookup and for
        // the context, so both refer to the same ECU.
        IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();

        IScnEcuServiceClient scnEcuServiceClient
                = scnServiceClient.getScnEcuServiceClientFor(ecu);

        // The same definitions object feeds the logger context below and is also passed straight
        // to the module context.
        PreconResultLogDefinitions logDefinitions
                = PreconResultLogDefinitionsProvider.build(PreconditionGroup.PRE_SCN);

        PreconditionResultAquaLoggerContext resultAquaLoggerContext
                = new PreconditionResultAquaLoggerContextBuilder(logDefinitions).build();

        PreconditionResultAquaLogger resultAquaLogger
                = new PreconditionResultAquaLogger(resultAquaLoggerContext);

        // PRE_SCN is also the group the log definitions were built for, which keeps the check
        // group and its logging aligned.
        return new CheckPreconditionModuleWithRetryModuleContext<>(PreconditionGroup.PRE_SCN, ecu,
        		commonServiceClient, scnEcuServiceClient,
                resultAquaLogger, logDefinitions, SCN_TASK);
    }
}
