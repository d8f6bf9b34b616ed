package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDepandantEcusModule;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDepandantEcusModuleContext;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDepandantEcusModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.InitCodingRelevantStaticDepandantEcusController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * State that runs the InitCodingRelevantStaticDepandantEcus module and maps its plain ModuleResult
 * to the next state.
 */
public class State53InitCodingRelevantStaticDepandantEcus extends
		AbstractMainState<InitCodingRelevantStaticDepandantEcusModuleContext, ModuleResult> {

	private static final int STATE_ID = 11850;

	public State53InitCodingRelevantStaticDepandantEcus() {
		super(STATE_ID);
	}

	@Override
	public InitCodingRelevantStaticDepandantEcusModuleContext buildContext() {
		return new InitCodingRelevantStaticDepandantEcusModuleContextBuilder()
				.build();
	}

	@Override
	public ModuleResult runModule(InitCodingRelevantStaticDepandantEcusModuleContext moduleContext)
			throws ControlFlowException {
		InitCodingRelevantStaticDepandantEcusModule module = new InitCodingRelevantStaticDepandantEcusModule(moduleContext);
		// Exceptions from the module propagate; nothing is caught or converted here.
		return module.run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// PASSED continues to State57, FAILED exits the runner, and any other type throws
		// IllegalStateException.
		InitCodingRelevantStaticDepandantEcusController controller = new InitCodingRelevantStaticDepandantEcusController(
				moduleResult);
		return controller.calculate();
	}

}
