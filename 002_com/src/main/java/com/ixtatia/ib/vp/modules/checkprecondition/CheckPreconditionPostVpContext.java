/*
 * Holds the current ECU and the vp and common service clients for the post-vp precondition step,
 * and turns that step's outcome into recorded vp results and shutdown work.
 * synchronizeVpProcessResult stores the state result under VP_POST_CHECK_PRECONDITIONS;
 * registerPostVpShutdownhookIfNeeded adds an error-statistic shutdown hook only when the
 * controller answered CANCEL or IGNORE.
 */
package com.ixtatia.ib.vp.modules.checkprecondition;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionControllerResult;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.shutdown.IShutdownHookManager;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsLogbookHandler;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.vp.util.PostVpErrorStatisticShutdownHook;

/**
 * Context used to store required data from controller and test it.
 *
 */
public class CheckPreconditionPostVpContext {

    private final IEcuBl ecuBl;
    private final IVpServiceClient vpServiceClient;
    private final ICommonServiceClient commonServiceClient;

    /**
     * Package-private, so contexts are made by the builder in this package, which supplies the
     * current ECU and fresh clients.
     */
    CheckPreconditionPostVpContext(IEcuBl ecuBl,
                                   IVpServiceClient vpServiceClient,
                                   ICommonServiceClient commonServiceClient) {
        this.ecuBl = ecuBl;
        this.vpServiceClient = vpServiceClient;
        this.commonServiceClient = commonServiceClient;
    }

    private void addVpResult(VpTask task, ModuleResult moduleResult) {
        vpServiceClient.addTaskResult(task, moduleResult);
    }

    public void synchronizeVpProcessResult(final StateResult stateResult) {
        switch (stateResult.getModuleResult().getType()) {
        // A user abort is recorded as PASSED for the task itself, while the abort is kept on the
        // vp result container as VP_USER_ABORT; a FAILED_USER_ABORT state result therefore never
        // appears as a failed task entry.
        case FAILED_USER_ABORT:
            addVpResult(VpTask.VP_POST_CHECK_PRECONDITIONS, new ModuleResult(ModuleResultType.PASSED));
            vpServiceClient.getVpResultContainer().setVpResult(VpResultContainer.VpProcessResult.VP_USER_ABORT);
            break;
        // Every other result type, including other failures, is stored unchanged.
        default:
            addVpResult(VpTask.VP_POST_CHECK_PRECONDITIONS, stateResult.getModuleResult());
        }
    }

    public void registerPostVpShutdownhookIfNeeded(CheckPreconditionModuleResult checkPreconditionModuleResult) {

        // For any other controller result no hook is added and nothing is read from the clients.
        if (checkPreconditionModuleResult.getModulControllerResult() == CheckPreconditionControllerResult.CANCEL
                || checkPreconditionModuleResult.getModulControllerResult() == CheckPreconditionControllerResult.IGNORE) {

            VpResultContainer vpResultContainer = vpServiceClient.getVpResultContainer();

            IShutdownHookManager shutdownHookManager = commonServiceClient.getShutdownHookManager();

            // The diogenes name of the current ECU is resolved now, at registration, and handed to
            // the hook.
            String diogenesName = commonServiceClient.getCommonEcuServiceClientFor(ecuBl).getDiogenesName();

            shutdownHookManager.addShutdownHook("POST_VP_ERROR_STATISTIC_SHUTDOWN_HOOK",
                                                new PostVpErrorStatisticShutdownHook(
                                                        diogenesName,
                                                        vpResultContainer,
                                                        new ErrorStatisticsLogbookHandler(LogBookProvider.getLogBookProvider())
                                                )
            );
        }
    }

}
