/*
 * Runs the step that initialises the coding-relevant static dependent ECUs within the main legacy
 * state machine. The three overrides form one pipeline: buildContext produces a fresh module
 * context from its builder, runModule feeds that context to a new module and returns its
 * ModuleResult, and calculateStateResult turns that result into a StateResult through a dedicated
 * controller.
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

public class State53InitCodingRelevantStaticDepandantEcus
		extends AbstractMainState<InitCodingRelevantStaticDependentEcusModuleContext, ModuleResult> {

	/**
	 * Numeric identifier handed to the superclass constructor; its value is used as given.
	 */
	private static final int STATE_ID = 11850;


	public State53InitCodingRelevantStaticDepandantEcus() {
		super(STATE_ID);
	}

	@Override
	public InitCodingRelevantStaticDependentEcusModuleContext buildContext() {
		// A new builder is created on each call, so no builder state carries over between runs of
		// this state.
		return new InitCodingRelevantStaticDependentEcusModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(InitCodingRelevantStaticDependentEcusModuleContext moduleContext) throws ControlFlowException {
		// A new module is created for every run and only lives for this call; ControlFlowException
		// from run is passed on to the caller.
		InitCodingRelevantStaticDependentEcusModule module = new InitCodingRelevantStaticDependentEcusModule(moduleContext);
		return module.run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// The transition decision is left entirely to the controller, which gets the module result
		// unchanged.
		return new InitCodingRelevantStaticDepandantEcusController(moduleResult).calculate();
	}

}
