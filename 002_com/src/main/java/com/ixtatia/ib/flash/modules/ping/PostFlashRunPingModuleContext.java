/*
 * Gives the ping module two narrow operations backed by service clients. One starts a ping through
 * the ping manager reached via the common client's IB manager, and the other records task results
 * through the flash client. The package-private constructor and methods limit use to this package,
 * where the builder creates it.
 */
package com.ixtatia.ib.flash.modules.ping;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.india.ping.PingResult;
import com.ixtatia.ib.ping.IPingManager;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostFlashRunPingModuleContext {

	private final ICommonServiceClient commonServiceClient;
	private final IFlashServiceClient flashServiceClient;

	PostFlashRunPingModuleContext(ICommonServiceClient commonServiceClient, IFlashServiceClient flashServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.flashServiceClient = flashServiceClient;
	}

	PingResult startPingFor(final PingExecutionPurpose pingExecPurpose) throws ControlFlowException, PingException {
		return getPingManager().startPingFor(pingExecPurpose);
	}

	/**
	 * Looked up on every call rather than cached, so each ping uses whatever manager the IB
	 * manager returns at that moment.
	 */
	private IPingManager getPingManager() {
		return commonServiceClient.getIbManager().getPingManager();
	}

	void addTaskResult(FlashTask task, TaskResult taskResult) {
		flashServiceClient.addTaskResult(task, taskResult);
	}
}
