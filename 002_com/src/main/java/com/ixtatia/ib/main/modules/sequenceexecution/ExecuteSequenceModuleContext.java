/*
 * Gives the sequence-execution modules access to the common, main and flash service clients. The
 * module code never touches the clients directly: runners, task-result recording and the task and
 * mode checks all pass through here.
 */
package com.ixtatia.ib.main.modules.sequenceexecution;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.main.modules.sequenceRunner.IbActionStepsRunner;
import com.ixtatia.ib.main.modules.sequenceRunner.IbActionStepsRunnerContext;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;

public class ExecuteSequenceModuleContext {

	private final ICommonServiceClient commonServiceClient;
	private final IMainServiceClient mainServiceClient;
	private final IFlashServiceClient flashServiceClient;

	/**
	 * This package constructor is called from the related builder
	 * {@link ExecuteSequenceModuleContextBuilder}.
	 */
	ExecuteSequenceModuleContext(ICommonServiceClient commonServiceClient, IMainServiceClient mainServiceClient,
									IFlashServiceClient flashServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.mainServiceClient = mainServiceClient;
		this.flashServiceClient = flashServiceClient;
	}

	/**
	 * Builds a new runner, with its own context, on every call. Callers should not expect to reuse
	 * runner state between calls.
	 */
	IbActionStepsRunner getIbActionStepsRunner() {
		return new IbActionStepsRunner(createIbActionStepsRunnerContext());
	}

	/**
	 * Results are recorded through the main service client.
	 */
	void addTaskResult(MainTask task, ModuleResult moduleResult) {
		this.mainServiceClient.addTaskResult(task, moduleResult);
	}

	/**
	 * Results are read back through the common client's task-result provider, so this reports
	 * whether the given task has already run.
	 */
	public boolean checkPreviousTask(MainTask checkTask) {
		return commonServiceClient.getTaskResultProvider().wasExecuted(checkTask);
    }

	boolean isMbos() {
		return commonServiceClient.isMbos();
    }

	private IbActionStepsRunnerContext createIbActionStepsRunnerContext() {
		return new IbActionStepsRunnerContext(commonServiceClient, flashServiceClient);
	}
}
