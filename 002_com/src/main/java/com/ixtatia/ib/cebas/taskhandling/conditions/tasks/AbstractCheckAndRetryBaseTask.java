/*
 * Base for condition tasks that hand their check and key to a wrapped condition and run a
 * retriable task through CebasTaskExecuter with the stored error provider, ECU and use case.
 * Subclasses build the concrete RetriableCebasTask and pass it to the protected run. The error
 * provider given to the constructor is both the one the executer uses and the one getErrorProvider
 * returns. A wrapper that switches to this task's provider after a failed post-condition therefore
 * gets the same provider the task ran with.
 */
package com.ixtatia.ib.cebas.taskhandling.conditions.tasks;

import com.ixtatia.ib.cebas.taskhandling.CebasTaskExecuter;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskExecutorContext;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.conditions.CebasTaskConditionKey;
import com.ixtatia.ib.cebas.taskhandling.conditions.ICebasCondition;
import com.ixtatia.ib.cebas.taskhandling.conditions.ICebasConditionTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.ICebasTaskErrorProvider;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

abstract class AbstractCheckAndRetryBaseTask implements ICebasConditionTask {
	protected final String title;
	private final ICebasTaskErrorProvider errorProvider;
	private final IEcuBl workingEcu;
	private final CebasIbUseCase useCase;
	private final ICebasCondition condition;

	AbstractCheckAndRetryBaseTask(ICebasTaskErrorProvider errorProvider, IEcuBl workingEcu, CebasIbUseCase useCase, ICebasCondition condition) {
		// Simple name of the runtime subclass, for example ZenzefiStateCheckAndRetry, used by
		// subclasses as the log title.
		this.title = this.getClass().getSimpleName();
		this.errorProvider = errorProvider;
		this.workingEcu = workingEcu;
		this.useCase = useCase;
		this.condition = condition;
	}

	@Override
	public boolean checkCondition() throws CebasTaskException {
		return getCondition().checkCondition();
	}

	@Override
	public ICebasTaskErrorProvider getErrorProvider() {
		return errorProvider;
	}

	@Override
	public CebasTaskConditionKey getKey() {
		return getCondition().getKey();
	}

	public ICebasCondition getCondition() {
		return condition;
	}

	/**
	 * Creates a new executer and context, each with a new CommonServiceClient, on every call, then
	 * passes the task with the stored ECU and use case; any exception from the executer propagates
	 * unchanged.
	 */
	protected void run(RetriableCebasTask<Void> checkLoginStateTask) throws ControlFlowException, CebasTaskException {
		new CebasTaskExecuter(new CebasTaskExecutorContext(new CommonServiceClient()), getErrorProvider()).run(checkLoginStateTask, workingEcu, useCase);
	}
}
