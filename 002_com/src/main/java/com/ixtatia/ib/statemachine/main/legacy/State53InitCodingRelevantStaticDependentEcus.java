/*
 * Wires a main state to InitCodingRelevantStaticDependentEcusModule: its context builder supplies
 * the context, the module returns a ModuleResult, and
 * InitCodingRelevantStaticDepandantEcusController converts that into a StateResult.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDependentEcusModule;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDependentEcusModuleContext;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDependentEcusModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.InitCodingRelevantStaticDepandantEcusController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State53InitCodingRelevantStaticDependentEcus
		extends AbstractMainState<InitCodingRelevantStaticDependentEcusModuleContext, ModuleResult> {

	/**
	 * Forwarded unchanged to AbstractMainState.
	 */
	private final static int STATE_ID = 11850;

	public State53InitCodingRelevantStaticDependentEcus() {
		super(STATE_ID);
	}

	/**
	 * A new builder on every call; this class reuses no context across runs.
	 */
	@Override
	public InitCodingRelevantStaticDependentEcusModuleContext buildContext() {
		InitCodingRelevantStaticDependentEcusModuleContextBuilder contextBuilder = new InitCodingRelevantStaticDependentEcusModuleContextBuilder();
		return contextBuilder.build();
	}

	/**
	 * ControlFlowException from the module is not caught, so it leaves this state to the caller.
	 */
	@Override
	public ModuleResult runModule(InitCodingRelevantStaticDependentEcusModuleContext moduleContext)
			throws ControlFlowException {
		return new InitCodingRelevantStaticDependentEcusModule(moduleContext).run();
	}

	/**
	 * The controller alone decides the StateResult from the module's ModuleResult.
	 */
	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new InitCodingRelevantStaticDepandantEcusController(moduleResult).calculate();
	}

}
