package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.common.manager.task.TaskResultManager;

/**
 * The process manager handles the technical processes of the framework.
 */
public interface IIbProcessManager extends IIbManager {

	/**
	 * Returns the manager holding the results of tasks.
	 *
	 * @return the task result manager
	 */
	public TaskResultManager getTaskResultManager();
}
