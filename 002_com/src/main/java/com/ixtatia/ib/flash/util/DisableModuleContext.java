/*
 * Wraps an IFlashServiceClient so callers can disable an ECU, record a task result for an ECU and
 * ask whether at least one ECU is left to flash. Per-ECU calls look up the ECU's service client
 * anew on each call.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

public class DisableModuleContext
{
	private final IFlashServiceClient flashServiceClient;

	DisableModuleContext(final IFlashServiceClient flashServiceClient)
	{
		this.flashServiceClient = flashServiceClient;
	}

	void disableEcu(final IEcuBl ecu)
	{
		flashServiceClient.getFlashEcuServiceClientFor(ecu).disableEcu();
	}

	public boolean isMinOneEcuToFlashAvailable()
	{
		return flashServiceClient.isMinOneEcuToFlashAvailable();
	}

	void addTaskResult(final FlashTask task, final IEcuBl ecu, final TaskResult taskResult)
	{
		flashServiceClient.getFlashEcuServiceClientFor(ecu).addTaskResult(task, taskResult);
	}
}
