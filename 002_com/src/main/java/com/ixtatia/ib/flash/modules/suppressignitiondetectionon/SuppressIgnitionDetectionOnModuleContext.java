/*
 * Holds the flash service client and ECU for the single-ECU On module, supplies its ignition
 * context, and sends its task results to the service client for that ECU. The package-private
 * constructor limits creation to this package, in practice the builder.
 */
package com.ixtatia.ib.flash.modules.suppressignitiondetectionon;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.IgnitionModuleContext;
import com.ixtatia.ib.flash.util.IgnitionModuleContextBuilder;

public class SuppressIgnitionDetectionOnModuleContext {

	private final IFlashServiceClient flashServiceClient;
	private final IEcuBl ecuBl;

	SuppressIgnitionDetectionOnModuleContext(IFlashServiceClient flashServiceClient,IEcuBl ecuBl) {
		this.flashServiceClient = flashServiceClient;
		this.ecuBl=ecuBl;
	}

	/**
	 * Uses the no-argument IgnitionModuleContextBuilder, so the ecuBl field does not reach the
	 * ignition context.
	 */
	IgnitionModuleContext build() {
		return new IgnitionModuleContextBuilder().build();
	}

	public IFlashEcuServiceClient getFlashEcuServiceClient(){
		// The per-ECU client is resolved again on every call instead of being cached.
		return flashServiceClient.getFlashEcuServiceClientFor(ecuBl);
	}

	void addTaskResult(FlashTask task, TaskResult taskResult){
		getFlashEcuServiceClient().addTaskResult(task, taskResult);
	}
}
