/*
 * Creates the sequence as one state. buildContext creates a CreateSequenceModuleContext, runModule
 * runs a fresh CreateSequenceModule on it and returns its ModuleResult, and calculateStateResult
 * passes that result to State60CreateSequenceController to produce the StateResult.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.sequencecreation.CreateSequenceModule;
import com.ixtatia.ib.main.modules.sequencecreation.CreateSequenceModuleContext;
import com.ixtatia.ib.main.modules.sequencecreation.CreateSequenceModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.State60CreateSequenceController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State60CreateSequence extends AbstractMainState<CreateSequenceModuleContext, ModuleResult> {
	/**
	 * Identifier handed to AbstractMainState.
	 */
	private static final int STATE_ID = 11900;

	public State60CreateSequence() {
		super(STATE_ID);
	}

	@Override
	public CreateSequenceModuleContext buildContext() {
		return new CreateSequenceModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(CreateSequenceModuleContext moduleContext)
			throws ControlFlowException {
		// The module is rebuilt from the context on each call, and a ControlFlowException
		// propagates.
		return new CreateSequenceModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// The StateResult is decided by the controller alone, based on the module result.
		return new State60CreateSequenceController(moduleResult).calculate();
	}

}
