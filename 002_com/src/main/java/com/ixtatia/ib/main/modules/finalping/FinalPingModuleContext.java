/*
 * Supplies FinalPingModule with the ping manager, the session, the Aqua logger and the task-result
 * sink. Each is resolved through the common or main service client on every call rather than
 * cached. Start, history and the added/removed calculations all go through the ping manager that
 * the IbManager returns at that moment.
 */
package com.ixtatia.ib.main.modules.finalping;

import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.ping.IPingManager;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.ixtatia.ib.ping.PingHistoryResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class FinalPingModuleContext {

	private final ICommonServiceClient commonServiceClient;
	private final IMainServiceClient mainServiceClient;

	/**
	 * Package-private, so it is created from inside this package, for example by
	 * FinalPingModuleContextBuilder.
	 */
	FinalPingModuleContext(ICommonServiceClient commonServiceClient, IMainServiceClient mainServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.mainServiceClient = mainServiceClient;
	}

	void startFinalPing() throws ControlFlowException, PingException {
		// Tags the ping with FINAL_VEHICLE_PING; VedocDeviationLogger later looks up the session's
		// history entry by this same purpose.
		getPingManager().startPingFor(PingExecutionPurpose.FINAL_VEHICLE_PING);
	}

	public List<PingHistoryResult> getPingHistory() {
		return getPingManager().getPingHistory();
	}

	List<String> calculateAddedDiogenesNames() {
		return getPingManager().calculateNewDetectedDiogenesNames();
	}

	List<String> calculateRemovedDiogenesNames() {
		return getPingManager().calculateRemovedDetectedDiogenesNames();
	}

	private IPingManager getPingManager() {
		return commonServiceClient.getIbManager().getPingManager();
	}

	public IbSession getIbSession() {
		return this.commonServiceClient.getIbSession();
	}

	public AquaLoggerInterface getAquaLogger() {
		return this.commonServiceClient.getAquaLogger();
	}

	void addTaskResult(MainTask task, TaskResult taskResult) {
		mainServiceClient.addTaskResult(task, taskResult);
	}

}
