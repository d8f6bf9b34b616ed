/*
 * Initialises the relevant ECUs as one state. A builder creates the
 * MbosEcuInitializerModuleContext, runModule runs a new MbosEcuInitializerModule on it, and
 * calculateStateResult passes the ModuleResult to MbosEcuInitializerController to obtain the
 * StateResult. Unlike most neighbouring states, runModule here may also throw
 * EcuBlServiceException.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.initrelevantecus.MbosEcuInitializerModule;
import com.ixtatia.ib.main.modules.initrelevantecus.MbosEcuInitializerModuleContext;
import com.ixtatia.ib.main.modules.initrelevantecus.MbosEcuInitializerModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.MbosEcuInitializerController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State32InitializeRelevantEcus
		extends AbstractMainState<MbosEcuInitializerModuleContext, ModuleResult> {

	/**
	 * Identifier handed to AbstractMainState.
	 */
	private static final int STATE_ID = 10700;

	public State32InitializeRelevantEcus() {
		super(STATE_ID);
	}

	@Override
	public MbosEcuInitializerModuleContext buildContext() {
		return new MbosEcuInitializerModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(MbosEcuInitializerModuleContext moduleContext)
			throws ControlFlowException, EcuBlServiceException {
		// Both ControlFlowException and EcuBlServiceException from the module propagate unchanged
		// to the caller.
		return new MbosEcuInitializerModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new MbosEcuInitializerController(moduleResult).calculate();
	}
}
