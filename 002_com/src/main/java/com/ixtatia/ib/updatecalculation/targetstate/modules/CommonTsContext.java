package com.ixtatia.ib.updatecalculation.targetstate.modules;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;

/**
 * Routes task outcomes from the modules to the shared ITsServiceClient, passing them on unchanged.
 */
public class CommonTsContext {

	/**
	 * Used to add any outcome reported by the Target State (TS) Service to a TargetStateTask.
	 */
	protected final ITsServiceClient tsServiceClient;

	/**
	 * Ctor for the context.
	 *
	 * @param tsServiceClient
	 */
	public CommonTsContext(final ITsServiceClient tsServiceClient) {
		this.tsServiceClient = tsServiceClient;
	}

	/**
	 * Adds outcome from target state service client
	 *
	 * @param task
	 * @param moduleResult
	 */
	public void addResult(final TargetStateTask task, final ModuleResult moduleResult) {
		tsServiceClient.addTaskResult(task, moduleResult);
	}

	/**
	 * Adds success or failure status from target state service client
	 *
	 * @param task
	 * @param isSuccess
	 */
	public void addResult(final TargetStateTask task, boolean isSuccess) {
		// Boolean overload, for tasks that only report success or failure and carry no
		// ModuleResult.
		tsServiceClient.addTaskResult(task, isSuccess);
	}
}
