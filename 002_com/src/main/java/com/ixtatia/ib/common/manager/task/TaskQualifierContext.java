/*
 * Answers whether a main task was executed by fetching that task's last result from the common
 * service client's task result provider.
 */
package com.ixtatia.ib.common.manager.task;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;

public class TaskQualifierContext {
	
	private final ICommonServiceClient commonServiceClient;

	public TaskQualifierContext(ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}
	
	public boolean checkMainTaskExecuted(MainTask checkTask) {
		final TaskResult taskResult = this.commonServiceClient.getTaskResultProvider().getLastResult(checkTask);
		return taskResult.wasExecuted();
	}

}
