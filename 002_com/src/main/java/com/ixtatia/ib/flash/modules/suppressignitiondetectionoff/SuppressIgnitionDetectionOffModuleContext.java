/*
 * Holds the flash service client and ECU for the single-ECU Off module, builds the module's
 * ignition context, and sends its task results to the service client for that ECU. The constructor
 * is package-private, so instances come from the builder in this package.
 */
package com.ixtatia.ib.flash.modules.suppressignitiondetectionoff;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.IgnitionModuleContext;
import com.ixtatia.ib.flash.util.IgnitionModuleContextBuilder;

public class SuppressIgnitionDetectionOffModuleContext {

	private final IFlashServiceClient flashServiceClient;
	private final IEcuBl ecu;

	SuppressIgnitionDetectionOffModuleContext(IFlashServiceClient flashServiceClient,IEcuBl ecu) {
		this.flashServiceClient = flashServiceClient;
		this.ecu = ecu;
	}

	/**
	 * Uses the no-argument IgnitionModuleContextBuilder, so the ecu field is not passed into the
	 * ignition context.
	 */
	IgnitionModuleContext build() {
		return new IgnitionModuleContextBuilder().build();
	}

	public IFlashEcuServiceClient getFlashEcuServiceClient(){
		// The per-ECU client is looked up again on every call instead of being stored.
		return flashServiceClient.getFlashEcuServiceClientFor(ecu);
	}

	final void addTaskResult(FlashTask task, TaskResult taskResult){
		getFlashEcuServiceClient().addTaskResult(task, taskResult);
	}
}
