/*
 * Runs the post-flash CAN DTC unmute handling for one ECU and turns the outcome into a
 * ModuleResult, which is also stored as this module's task result. On success the CanStatus
 * returned by the context is written back and the result is PASSED. An IbCoreException is logged,
 * recorded as a CAN DTC post-flash handling error and mapped to a result. A ControlFlowException
 * is not caught here and propagates to the caller.
 */
package com.ixtatia.ib.flash.modules.postflashsinglecandtcactivation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerGlobalCB;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.util.can.CanStatus;
import com.ixtatia.ib.india.controltree.global.ControlTreeResultException;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Activate the Can Dtc in the ECU accordingly on success or failure of Flash
 * Programming
 */
public class PostFlashSingleCanDtcActivationModule implements IModule<ModuleResult> {
	private static final IBProtocol logger = IBProtocol.getLogger(PostFlashSingleCanDtcActivationModule.class);
	private final PostFlashSingleCanDtcActivationModuleContext moduleContext;

	public PostFlashSingleCanDtcActivationModule(PostFlashSingleCanDtcActivationModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		ModuleResult moduleResult = postFlashjobUnmuteHandling();
		// Because core errors come back as results rather than exceptions, the task result is
		// stored for failed outcomes as well as passed ones.
		moduleContext.addTaskResult(FlashTask.PostFlashSingleCanDtcActivationModule, moduleResult);
		return moduleResult;
	}


	private ModuleResult postFlashjobUnmuteHandling() throws ControlFlowException {
		try {
			CanStatus canStatus = moduleContext.postFlashjobUnmuteHandling();
			// The status is set only when unmuting returns normally, so on an exception
			// setCanStatus is never called.
			moduleContext.setCanStatus(canStatus);
			return new ModuleResult(ModuleResultType.PASSED);
		} catch (IbCoreException e) {
			return handleError(e);
		}
	}

	private ModuleResult handleError(IbCoreException e) {
		FlashResult canDtcPostflashHandlingError = FlashResult.CAN_DTC_POSTFLASH_HANDLING_ERROR;
		// The error is logged and added as a flash result before the module result is worked out,
		// so both happen whichever result is chosen.
		logger.error(canDtcPostflashHandlingError+ " Failed", e);
		moduleContext.addFlashResult(canDtcPostflashHandlingError);
		return handleCoreException(e);
	}

	private  ModuleResult handleCoreException(IbCoreException e) {
		ModuleResult moduleResult;
		// A control tree exception carries the tree's own result, which the global standard error
		// controller turns into the module result. Any other core exception gives FAILED with the
		// exception attached.
		if (e instanceof ControlTreeResultException) {
			ControlTreeResult ctResult = ((ControlTreeResultException) e).getControlTreeResult();
			moduleResult = new StandardErrorControllerGlobalCB().calculateModuleResult(ctResult);
		} else {
			moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
		}
		return moduleResult;
	}
}
