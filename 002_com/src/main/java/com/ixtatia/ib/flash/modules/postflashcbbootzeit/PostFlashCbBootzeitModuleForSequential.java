/*
 * Runs the boot-time callback module for the ECU of the given context and stores its ModuleResult
 * as the task result under PostFlashCbBootzeitModuleForSequential before returning it. There is no
 * disable step.
 */
package com.ixtatia.ib.flash.modules.postflashcbbootzeit;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostFlashCbBootzeitModuleForSequential implements IModule<ModuleResult> {

	private final PostFlashCbBootzeitModuleContext moduleContext;

	public PostFlashCbBootzeitModuleForSequential(final PostFlashCbBootzeitModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {

		// The inner module shares this context, so the task result goes through the same context
		// that ran the callback.
		final PostFlashCbBootzeitModule postFlashCbBootzeitModule = new PostFlashCbBootzeitModule(moduleContext);
		final ModuleResult moduleResult = postFlashCbBootzeitModule.run();
		moduleContext.addTaskResult(FlashTask.PostFlashCbBootzeitModuleForSequential, moduleResult);
		return moduleResult;
	}

}
