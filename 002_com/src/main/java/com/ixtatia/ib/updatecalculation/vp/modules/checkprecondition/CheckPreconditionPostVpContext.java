/*
 * Holds the ECU and service clients that the post-VP precondition step needs, and offers two
 * actions on them. One records the step's outcome as the VP_POST_CHECK_PRECONDITIONS task result;
 * a user abort becomes a passed task plus a user-abort VP result. The other registers a shutdown
 * hook only when the precondition controller reports CANCEL or IGNORE. That hook carries the ECU's
 * diogenes name, the VP result container and an error-statistics logbook handler.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.checkprecondition;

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
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.util.PostVpErrorStatisticShutdownHook;

public class CheckPreconditionPostVpContext {
	private final IEcuBl ecuBl;
	private final IVpServiceClient vpServiceClient;
	private final ICommonServiceClient commonServiceClient;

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

	/**
	 * Example: a FAILED_USER_ABORT state result stores a new PASSED result for the task and sets
	 * the container's VP result to VP_USER_ABORT. Any other type, such as PASSED, stores the state
	 * result's own module result object unchanged.
	 */
	public void synchronizeVpProcessResult(StateResult stateResult) {
		switch (stateResult.getModuleResult().getType()) {
		case FAILED_USER_ABORT:
			addVpResult(VpTask.VP_POST_CHECK_PRECONDITIONS, new ModuleResult(ModuleResultType.PASSED));
			vpServiceClient.getVpResultContainer().setVpResult(VpResultContainer.VpProcessResult.VP_USER_ABORT);
			break;

		default:
			addVpResult(VpTask.VP_POST_CHECK_PRECONDITIONS, stateResult.getModuleResult());
		}
	}

	/**
	 * For every controller result other than CANCEL or IGNORE, this method does nothing.
	 */
	public void registerPostVpShutdownhookIfNeeded(CheckPreconditionModuleResult moduleResult) {
		if (moduleResult.getModulControllerResult() == CheckPreconditionControllerResult.CANCEL
				|| moduleResult.getModulControllerResult() == CheckPreconditionControllerResult.IGNORE) {
			VpResultContainer vpResultContainer = vpServiceClient.getVpResultContainer();

			IShutdownHookManager shutdownHookManager = commonServiceClient.getShutdownHookManager();
			// The diogenes name is looked up through the ECU service client for the ECU held since
			// construction, not the one current now.
			String diogenesName = commonServiceClient.getCommonEcuServiceClientFor(ecuBl).getDiogenesName();
			// The hook is registered under a fixed name.
			shutdownHookManager.addShutdownHook("POST_VP_ERROR_STATISTIC_SHUTDOWN_HOOK",
					new PostVpErrorStatisticShutdownHook(diogenesName,
							vpResultContainer,
							new ErrorStatisticsLogbookHandler(LogBookProvider.getLogBookProvider())));
		}
	}

}
