/*
 * Runs the post-callback adaptation step. It has its context recalculate the time for programming,
 * then records a PASSED result under POST_CB_ADAPTATION and returns that same result.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.postVpCbAdaptation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostVpCbAdaptationModule implements IModule<ModuleResult> {

	private final PostVpCbAdaptationModuleContext moduleContext;

	public PostVpCbAdaptationModule(PostVpCbAdaptationModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		// If this throws ControlFlowException, the exception leaves run before the task result is
		// recorded, so nothing is stored for POST_CB_ADAPTATION.
		moduleContext.postCallbackCalculateTimeForProgramming();
		
		// The result is PASSED whenever the calculation returns normally. There is no failure
		// result on this path.
		ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);

		moduleContext.addTaskResult(VpTask.POST_CB_ADAPTATION, moduleResult);

		return moduleResult;
	}

}
