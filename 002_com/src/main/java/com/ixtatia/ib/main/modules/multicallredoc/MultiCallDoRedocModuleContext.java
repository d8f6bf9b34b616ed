/*
 * Holds what the multi-call redoc module needs: the state id for building the redoc context, and a
 * main service client that receives task results.
 */
package com.ixtatia.ib.main.modules.multicallredoc;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;

public class MultiCallDoRedocModuleContext {

	private final IMainServiceClient mainServiceClient;
	private final int stateId;

	/**
	 * Package-private, so only code in this package, such as its builder, can create a context.
	 */
	MultiCallDoRedocModuleContext(IMainServiceClient mainServiceClient, int stateId) {
		this.mainServiceClient = mainServiceClient;
		this.stateId = stateId;

	}

	void addTaskResult(MainTask task, ModuleResult moduleResult) {
		mainServiceClient.addTaskResult(task, moduleResult);
	}

	public int getStateId() {
		return stateId;
	}

}
