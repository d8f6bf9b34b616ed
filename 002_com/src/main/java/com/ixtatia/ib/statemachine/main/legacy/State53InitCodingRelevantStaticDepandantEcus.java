package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDepandantEcusModule;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDepandantEcusModuleContext;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDepandantEcusModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.InitCodingRelevantStaticDepandantEcusController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Main-flow state wrapping InitCodingRelevantStaticDepandantEcusModule: build the context, run the
 * module once, then let the controller pick the follow-up.
 */
public class State53InitCodingRelevantStaticDepandantEcus
		extends AbstractMainState<InitCodingRelevantStaticDepandantEcusModuleContext, ModuleResult> {

	private static final int STATE_ID = 11850;


	public State53InitCodingRelevantStaticDepandantEcus() {
		super(STATE_ID);
	}

	@Override
	public InitCodingRelevantStaticDepandantEcusModuleContext buildContext() {
		// A new builder is used on each call, so the state keeps no context between steps.
		return new InitCodingRelevantStaticDepandantEcusModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(InitCodingRelevantStaticDepandantEcusModuleContext moduleContext) throws ControlFlowException {
		InitCodingRelevantStaticDepandantEcusModule module = new InitCodingRelevantStaticDepandantEcusModule(moduleContext);
		return module.run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// All transition logic lives in the controller; this state only forwards the module
		// result.
		return new InitCodingRelevantStaticDepandantEcusController(moduleResult).calculate();
	}

}
