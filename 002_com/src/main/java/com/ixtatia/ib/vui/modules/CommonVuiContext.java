/*
 * Base context that keeps a VUI service client for subclasses and passes a task's module result on
 * to that client through addTaskResult.
 */
package com.ixtatia.ib.vui.modules;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;

public class CommonVuiContext {

	protected final IVuiServiceClient vuiServiceClient;

	public CommonVuiContext(IVuiServiceClient vuiServiceClient) {
		this.vuiServiceClient = vuiServiceClient;
	}

	public void addResult(TargetStateTask task, ModuleResult moduleResult) {
		vuiServiceClient.addTaskResult(task, moduleResult);
	}
}
