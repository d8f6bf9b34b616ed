/*
 * Assembles the retry-capable precondition-check context for the post-vp step. It creates fresh
 * service clients, picks the POST_VP log definitions and precondition group, and reads the ECU
 * that the state machine currently holds. Each build call yields a new context with its own new
 * clients, so nothing is shared between builds.
 */
package com.ixtatia.ib.vp.modules.checkprecondition;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.precondition.PreconditionGroup;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetryModuleContext;
import com.ixtatia.ib.common.precondition.module.PreconResultLogDefinitions;
import com.ixtatia.ib.common.precondition.module.PreconResultLogDefinitionsProvider;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.vp.serviceclient.VpServiceClient;

/**
 * Builder for the CheckPreconditionModuleContext used in vp process to check the post conditions.
 */
public class CheckPreconditionModuleContextBuilderPostVp implements IBuilder<CheckPreconditionModuleWithRetryModuleContext<VpTask, IVpServiceClient>> {
    @Override
    public CheckPreconditionModuleWithRetryModuleContext<VpTask, IVpServiceClient> build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        VpServiceClient vpServiceClient = new VpServiceClient();
        // The same PreconditionGroup.POST_VP value selects both these log definitions and the
        // group passed to the context, so keep both in step if one is changed.
        PreconResultLogDefinitions logDefinitions = PreconResultLogDefinitionsProvider.build(PreconditionGroup.POST_VP);
        // The ECU is captured once, at build time; a later change of the current ECU in the state
        // machine is not seen by the built context.
        IEcuBl ecu = commonServiceClient.getIbManager().getStatemachineManager().getCurrentEcu();
        return new CheckPreconditionModuleWithRetryModuleContext<>(PreconditionGroup.POST_VP,
                                                                   ecu,
                                                                   commonServiceClient,
                                                                   vpServiceClient,
                                                                   logDefinitions,
                                                                   VpTask.CheckPreconditionModuleWithRetry);
    }
}
