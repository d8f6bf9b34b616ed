/*
 * Gives the module narrow access to shared services through two service clients. Its only fields
 * are those clients, and each method fetches the provider, session, manager or presenter from a
 * client on every call. Nothing is cached between calls.
 */
package com.ixtatia.ib.main.modules.checkexchangedecus;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.main.guis.IExchangedEcuViewPresenter;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CheckExchangedEcusModuleContext {
	private final ICommonServiceClient commonServiceClient;
	private final IMainServiceClient mainServiceClient;

	/**
	 * Package-private, so contexts are made inside this package, as the builder does.
	 */
	CheckExchangedEcusModuleContext(final ICommonServiceClient commonServiceClient,
			final IMainServiceClient mainServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.mainServiceClient = mainServiceClient;
	}

	/**
	 * Hands the ECU manager from the common client to the provider, which computes the new master
	 * ECU and reports whether the old master tool is still usable.
	 */
	boolean calculateNewMasterEcu() throws ControlFlowException {
		return getEcuExchangeProvider().calculateNewMasterEcu(getEcuManager());
	}

	boolean identifiedNewMasterEcuAfterExchange() {
		return getEcuExchangeProvider().identifiedNewMasterEcuAfterExchange();
	}

	public IbResultType getIbExchangeResultType() {
		// Reads the stored exchange result from the provider and returns only its type, which
		// run() compares with SUCCESS.
		final IbResult ibExchangeResult = getEcuExchangeProvider().getIbExchangeResult();
		final IbResultType resultType = ibExchangeResult.getType();
		return resultType;
	}

	public String getEntryEcuDiogenesNameAfterChange() {
		return getEcuExchangeProvider().getEntryEcuDiogenesNameAfterChange();
	}

	public EcuExchangeProvider getEcuExchangeProvider() {
		return commonServiceClient.getEcuExchangeProvider();
	}

	void setShowJobDocumentation() {
		commonServiceClient.getIbSession().setShowJobDocumentation(true);
	}

	private EcuManager getEcuManager() {
		return commonServiceClient.getIbManager().getEcuManager();
	}

	void addTaskResult(final MainTask task, final TaskResult taskResult) {
		mainServiceClient.addTaskResult(task, taskResult);
	}

	WorkflowBehavior showErrorAndWait(final IbError error, final boolean supportRetry) throws ControlFlowException {
		// Asks a presenter for this error to show it and returns the user's WorkflowBehavior,
		// which the module then maps to a next state.
		return commonServiceClient.createErrorPresenter(error).showErrorAndWait(supportRetry);
	}

	public IExchangedEcuViewPresenter getExchangedEcuPresenter() {
		return commonServiceClient.createExchangedEcuPresenter();
	}

	public IExchangedEcuViewPresenter getExchangedEcuRetryPresenter() {
		// Uses a separate presenter from getExchangedEcuPresenter; the module shows it only after
		// RETRY on the error view.
		return commonServiceClient.createExchangedEcuRetryPresenter();
	}
}
