/*
 * Runs the precondition module again and again until its controller result is anything other than
 * RETRY, then records a task result through the shared retry context. Each retry gets a fresh
 * module built from the same precondition context and from the previous pass's results.
 */
package com.ixtatia.ib.common.precondition.module;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Ensures that the precondition check is done and manages the retry case.
 *
 */
public class CheckPreconditionModuleWithRetry implements IModule<CheckPreconditionModuleResult> {

	private final CheckPreconditionModuleWithRetryModuleContext<?, ?> moduleContext;

	public CheckPreconditionModuleWithRetry(CheckPreconditionModuleWithRetryModuleContext<?, ?> moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public CheckPreconditionModuleResult run() throws ControlFlowException, EcuBlServiceException {
		// Built once and shared by the first pass and every retry.
		CheckPreconditionModuleContext checkPreconditionModuleContext = new CheckPreconditionModuleContextBuilder().build();

		CheckPreconditionModule checkPreconditionModule = new CheckPreconditionModule(checkPreconditionModuleContext,
				moduleContext);
		CheckPreconditionModuleResult checkPreconditionModuleResult = checkPreconditionModule.run();
		// Exits only when a pass returns something other than RETRY; an exception from run
		// propagates out, and then no task result is recorded.
		while (checkPreconditionModuleResult.getModulControllerResult() == CheckPreconditionControllerResult.RETRY) {
			checkPreconditionModule = new CheckPreconditionModule(checkPreconditionModuleContext, moduleContext,
					checkPreconditionModuleResult.getLastResults());

			checkPreconditionModuleResult = checkPreconditionModule.run();
		}
		// Reached only after the loop, so a task result of true is added once per run, whatever
		// the final controller result is.
		moduleContext.addTaskResult(new TaskResult(true));
		return checkPreconditionModuleResult;
	}

}
