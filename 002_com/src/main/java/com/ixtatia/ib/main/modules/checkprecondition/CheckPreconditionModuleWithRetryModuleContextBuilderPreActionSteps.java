/*
 * Builds the retry-capable precondition check context for the PRE_ACTION_STEPS group, tagged with
 * the CheckPreconditionModuleWithRetry main task. Each build creates new common and main service
 * clients and reads the current ECU from the state machine manager. It then derives the log
 * definitions for the group and wraps them in an Aqua result logger made through that logger's own
 * context builder. Everything is handed to one generic context typed on MainTask and
 * IMainServiceClient.
 */
package com.ixtatia.ib.main.modules.checkprecondition;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.precondition.PreconditionGroup;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetryModuleContext;
import com.ixtatia.ib.common.precondition.module.PreconResultLogDefinitions;
import com.ixtatia.ib.common.precondition.module.PreconResultLogDefinitionsProvider;
import com.ixtatia.ib.common.precondition.module.PreconditionResultAquaLogger;
import com.ixtatia.ib.common.precondition.module.PreconditionResultAquaLoggerContext;
import com.ixtatia.ib.common.precondition.module.PreconditionResultAquaLoggerContextBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class CheckPreconditionModuleWithRetryModuleContextBuilderPreActionSteps implements IBuilder<CheckPreconditionModuleWithRetryModuleContext<MainTask, IMainServiceClient>> {

    private static final MainTask MAIN_TASK = MainTask.CheckPreconditionModuleWithRetry;

    @Override
    public CheckPreconditionModuleWithRetryModuleContext<MainTask, IMainServiceClient> build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        MainServiceClient mainServiceClient = new MainServiceClient();
        // The ECU is looked up once, at build time, and the returned object is what the context
        // keeps.
        IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
        // These same definitions go both into the logger's context and into the module context, so
        // both work from one set for the group.
        PreconResultLogDefinitions logDefinitions = PreconResultLogDefinitionsProvider
                .build(PreconditionGroup.PRE_ACTION_STEPS);

        PreconditionResultAquaLoggerContext resultAquaLoggerContext = new PreconditionResultAquaLoggerContextBuilder(logDefinitions)
                .build();
        PreconditionResultAquaLogger resultAquaLogger = new PreconditionResultAquaLogger(resultAquaLoggerContext);

        // Keep this group in step with the group given to the log definitions provider above.
        return new CheckPreconditionModuleWithRetryModuleContext<MainTask, IMainServiceClient>(
                PreconditionGroup.PRE_ACTION_STEPS,
                ecu,
                commonServiceClient,
                mainServiceClient,
                resultAquaLogger,
                logDefinitions,
                MAIN_TASK
                );
    }

}
