/*
 * Wraps the common and main service clients for the pre-exchange gate and exposes only the
 * business-case lookup and task-result recording.
 */
package com.ixtatia.ib.main.modules.preexchangegate;

import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;

public class PreExchangeGateModuleContext {

	private final ICommonServiceClient commonServiceClient;
	private final IMainServiceClient mainServiceClient;

	PreExchangeGateModuleContext(final ICommonServiceClient commonServiceClient, final IMainServiceClient mainServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.mainServiceClient = mainServiceClient;
	}

	/**
	 * Public, unlike the other members; reads the business case from the common service client
	 * anew on each call.
	 */
	public IbBusinessCase getProcessBusinessCase() {
		return commonServiceClient.getProcessBusinessCase();
	}

	// forwarders for services
	void addTaskResult(final MainTask task, final TaskResult taskResult) {
		mainServiceClient.addTaskResult(task, taskResult);
	}

}
