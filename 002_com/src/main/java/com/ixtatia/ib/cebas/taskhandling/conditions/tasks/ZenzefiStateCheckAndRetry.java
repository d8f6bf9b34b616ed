/*
 * Runs the Zenzefi state check as a retriable task and converts the outcome into the exceptions
 * declared by ICebasConditionTask.run. A CebasTaskException whose cause is a ZenzefiException is
 * unwrapped and rethrown as that ZenzefiException. Any other cause becomes an
 * IllegalStateException.
 */
package com.ixtatia.ib.cebas.taskhandling.conditions.tasks;

import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.conditions.ICebasCondition;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.ICebasTaskErrorProvider;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ZenzefiStateCheckAndRetry extends AbstractCheckAndRetryBaseTask {
	private static final IBProtocol logger = IBProtocol.getLogger(ZenzefiStateCheckAndRetry.class);

	public ZenzefiStateCheckAndRetry(ICebasTaskErrorProvider errorProvider, IEcuBl workingEcu, CebasIbUseCase useCase, ICebasCondition condition) {
		super(errorProvider, workingEcu, useCase, condition);
	}				

	@Override
	public void run() throws ControlFlowException, ZenzefiException {

		try {
			// A new task is built on each run but shares the same condition instance, so a
			// restrictive mode set on that condition still applies.
			RetriableCebasTask<Void> checkZenzefiStateTask = new CheckZenzefiStateTask(getCondition());
			super.run(checkZenzefiStateTask);

		} catch (CebasTaskException e) {
			logger.warn(title, e.getMessage(), e);
			Throwable cause = e.getCause();
			if (cause instanceof ZenzefiException) {
				logger.warn(title, e.getMessage(), e);
				throw (ZenzefiException) cause;
			} else {
				// Unchecked, so it escapes the declared exceptions; reached for a
				// CebasTaskException with no cause or with a non-Zenzefi cause.
				throw new IllegalStateException("Application Error - Missing errorHandling for exception=", e);
			}
		}

	}
}
