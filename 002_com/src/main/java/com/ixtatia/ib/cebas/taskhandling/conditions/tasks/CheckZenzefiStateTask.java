/*
 * A single retriable step that turns a false condition result into a CebasTaskException, so the
 * executer running it sees a failure rather than a boolean.
 */
package com.ixtatia.ib.cebas.taskhandling.conditions.tasks;

import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.conditions.ICebasCondition;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.common.logger.IBProtocol;

class CheckZenzefiStateTask implements RetriableCebasTask<Void> {
	private static final IBProtocol logger = IBProtocol.getLogger(CheckZenzefiStateTask.class);
	private final ICebasCondition condition;

	CheckZenzefiStateTask(ICebasCondition condition) {
		this.condition = condition;
	}

	/**
	 * Returns null on success because the task type is Void.
	 */
	@Override
	public Void call() throws CebasTaskException {
		// Any CebasTaskException thrown by the condition itself propagates as is, without the
		// ZenzefiException cause.
		boolean zenzefiStatusOK = condition.checkCondition();
		if (!zenzefiStatusOK) {
			// The ZenzefiException is attached as the cause so that ZenzefiStateCheckAndRetry can
			// unwrap it and rethrow it; its message is copied into the wrapper.
			ZenzefiException zenzefiException = new ZenzefiException("Zenezefi Status NOK - Error occured");
			throw new CebasTaskException(zenzefiException.getMessage(), zenzefiException);
		}

		logger.info("Zenezefi Status OK");
		return null;
	}

	@Override
	public CebasTaskKey getTaskId() {
		return CebasTaskKey.ZENZEFISTATE;
	}

}
