/*
 * Gives the post-exchange ping module narrow access to the ping manager and the main service
 * client. Both ping methods fetch the ping manager through the common service client on each call
 * instead of holding it in a field. The ping start and the later ECU addition therefore each go
 * through whatever manager the client returns at that moment.
 */
package com.ixtatia.ib.main.modules.postExchangePing;

import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.india.ping.PingMasterResult;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.ping.IPingManager;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostExchangePingModuleContext {

	private final ICommonServiceClient commonServiceClient;
	private final IMainServiceClient mainServiceClient;

	/**
	 * Package-private, so only code in this package, such as the builder, can create a context.
	 */
	PostExchangePingModuleContext(final ICommonServiceClient commonServiceClient, final IMainServiceClient mainServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.mainServiceClient = mainServiceClient;
	}

	PingMasterResult startVehiclePing() throws ControlFlowException, PingException { 
		// Starts the ping for the post-exchange purpose and keeps only the master result; a
		// PingException from the manager reaches the module, which wraps it.
		return getPingManager().startPingFor(PingExecutionPurpose.POST_EXCHANGE_VEHICLE_PING).getMasterResult();
	}

	void addNewEcusToResultAfterPingIfAnyDetected() throws ControlFlowException {
		getPingManager().addNewEcusToResultAfterPingIfAnyDetected();
	}

	private IPingManager getPingManager() {
		return commonServiceClient.getIbManager().getPingManager();
	}
	
	// forwarders for services
	void addTaskResult(final MainTask task, final TaskResult taskResult) {
		// Records the task result through the main service client and returns nothing to the
		// module.
		mainServiceClient.addTaskResult(task, taskResult);
	}

}
