/*
 * Passes the question of whether a main task was executed straight through to the context given at
 * construction.
 */
package com.ixtatia.ib.common.manager.task;

public class TaskQualifier {
	
	private final TaskQualifierContext context;
	
	public TaskQualifier(TaskQualifierContext context) {
		this.context = context;
	}

	public boolean checkMainTaskExecuted(MainTask checkTask) {
		return this.context.checkMainTaskExecuted(checkTask);
	}

}
