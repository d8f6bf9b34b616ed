/*
 * Wraps the single reset module so that its result is also stored as the sequential task result,
 * in the same context it ran with.
 */
package com.ixtatia.ib.flash.modules.postflashsinglereset;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostFlashSingleResetEcuModuleForSequential implements IModule<ModuleResult> {

	private final PostFlashCbSingleResetModuleContext moduleContext;

	public PostFlashSingleResetEcuModuleForSequential(PostFlashCbSingleResetModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		PostFlashCbSingleResetModule postFlashCbSingleEcuResetModule = new PostFlashCbSingleResetModule(moduleContext);
		ModuleResult moduleResult = postFlashCbSingleEcuResetModule.run();

		// Recorded for pass and fail alike; a ControlFlowException thrown from run skips this
		// step.
		moduleContext.addTaskResult(FlashTask.PostFlashSingleResetEcuModuleForSequential, moduleResult);
		return moduleResult;
	}
}
