package com.ixtatia.ib.common;

import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;

/**
 * base functionality for modules which deliver a result, this result will be
 * reported to reporting service
 *
 *
 */
public abstract class ResultReportingModule implements IModule<ModuleResult> {

	/**
	 * run is final, so every subclass runs its logic and records the result in one fixed order.
	 */
	protected ResultReportingModule() {
	}

	/**
	 * the running logic of the concrete module
	 *
	 * @return the result which should be reported
	 */
	protected abstract ModuleResult runInner();

	/**
	 * add the result to the task data for reporting
	 *
	 * @param task   task executed by the module
	 * @param result result returned by runInner()
	 */
	protected abstract void addTaskResult(IIbTaskDefinition task, ModuleResult result);

	/**
	 * get the task assigned to the module
	 *
	 * @return task task assigned to the module
	 */
	protected abstract IIbTaskDefinition getTask();

	/**
	 * default implementation which calls runInner() & addTaskResult()
	 *
	 * @return result result of runInner()
	 */
	@Override
	public final ModuleResult run() {
		// runInner must finish before addTaskResult, because the recorded result is its return
		// value. If runInner throws, nothing is added to the task.
		final ModuleResult result = runInner();
		addTaskResult(getTask(), result);
		return result;
	}
}
