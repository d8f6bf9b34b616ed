/*
 * Gives the pre-flash gate module its reads and writes through three service clients. The common
 * client supplies the business case, exchange provider, session, modes and VP manager. The main
 * client receives task results, and the performance logging client receives the init module info.
 */
package com.ixtatia.ib.main.modules.gatePreFlash;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.extensions.PerformanceModuleType;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IPerformanceLoggingServiceClient;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.data.IEcuExchangeProvider;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;

import java.util.Optional;

public class GatePreFlashModuleContext {

	private final ICommonServiceClient commonServiceClient;
	private final IMainServiceClient mainServiceClient;
	private final IPerformanceLoggingServiceClient pServiceClient;

	/**
	 * Package-private, so contexts are made by GatePreFlashModuleContextBuilder in the same
	 * package.
	 */
	GatePreFlashModuleContext(ICommonServiceClient commonServiceClient
			, IMainServiceClient mainServiceClient
			, IPerformanceLoggingServiceClient pServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.mainServiceClient = mainServiceClient;
		this.pServiceClient = pServiceClient;
	}

	/**
	 * The common client's log book provider may be null, so it is wrapped in an Optional instead
	 * of being returned directly.
	 */
	public Optional<LogBookProvider> getLogBookProvider() {
		return Optional.ofNullable(commonServiceClient.getLogBookProvider());
	}

	public IEcuExchangeProvider getEcuExchangeProvider() {
		return commonServiceClient.getEcuExchangeProvider();
	}

	public IbBusinessCase getProcessBusinessCase() {
		return commonServiceClient.getProcessBusinessCase();
	}

	/**
	 * Walks from the IB manager to the VP manager and tests its authored programming-relevant
	 * ECUs. An empty collection yields true, which drives the empty-list branches of the module.
	 */
	public boolean isAuthoredProgrammingRelevantEcusEmpty() {
		return commonServiceClient.getIbManager().getVpManager().getAuthoredProgrammingRelevantEcus().isEmpty();
	}

	/**
	 * Only ever sets the flag to true; the module calls this on the exchange redirect.
	 */
	void setShowJobDocumentation() {
		commonServiceClient.getIbSession().setShowJobDocumentation(true);
	}

	void addPerformanceInitModuleInfos() {
		pServiceClient.addPerformanceModuleInfos(PerformanceModuleType.INIT);
	}

	/**
	 * True when the session modes include MBOS, which makes the module skip its business-case
	 * checks.
	 */
	boolean supportMbosMode() {
		return commonServiceClient.getIbModes().supports(IbMode.MBOS);
	}

	void addTaskResult(MainTask task, TaskResult taskResult) {
		mainServiceClient.addTaskResult(task, taskResult);
	}
}
