/*
 * Checks for an SCN coding mismatch as one state. A builder creates the
 * ScnCodingMismatchCheckContext, runModule runs ScnCodingMismatchCheckModule on it and returns a
 * ModuleResult, and calculateStateResult turns that into a StateResult via
 * ScnCodingMismatchCheckController. runModule lets both ControlFlowException and
 * EcuBlServiceException propagate.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.scncodingpredoc.ScnCodingMismatchCheckContext;
import com.ixtatia.ib.main.modules.scncodingpredoc.ScnCodingMismatchCheckContextBuilder;
import com.ixtatia.ib.main.modules.scncodingpredoc.ScnCodingMismatchCheckModule;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.ScnCodingMismatchCheckController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State58ScnCodingMismatchCheck extends AbstractMainState<ScnCodingMismatchCheckContext, ModuleResult> {
	/**
	 * State identifier given to AbstractMainState.
	 */
	private static final int STATE_ID = 11876;

	public State58ScnCodingMismatchCheck() {
		super(STATE_ID);
	}

	@Override
	public ScnCodingMismatchCheckContext buildContext() {
		return new ScnCodingMismatchCheckContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(ScnCodingMismatchCheckContext moduleContext)
			throws ControlFlowException, EcuBlServiceException {
		// A new module is built from the context on every call, and no exception is handled at
		// this level.
		return new ScnCodingMismatchCheckModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new ScnCodingMismatchCheckController(moduleResult).calculate();
	}

}
