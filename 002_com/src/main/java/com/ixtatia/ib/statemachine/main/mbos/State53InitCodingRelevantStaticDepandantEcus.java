/*
 * Runs one main state: InitCodingRelevantStaticDependentEcusModule works on a freshly built
 * context, and InitCodingRelevantStaticDepandantEcusController turns its plain ModuleResult into
 * the next step. The context type that buildContext returns is the one runModule takes, and
 * runModule's result is what calculateStateResult reads.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDependentEcusModule;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDependentEcusModuleContext;
import com.ixtatia.ib.main.modules.initcodingrelevantstaticdepandantecus.InitCodingRelevantStaticDependentEcusModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.InitCodingRelevantStaticDepandantEcusController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State53InitCodingRelevantStaticDepandantEcus extends
		AbstractMainState<InitCodingRelevantStaticDependentEcusModuleContext, ModuleResult> {

	private static final int STATE_ID = 11850;

	public State53InitCodingRelevantStaticDepandantEcus() {
		super(STATE_ID);
	}

	@Override
	public InitCodingRelevantStaticDependentEcusModuleContext buildContext() {
		return new InitCodingRelevantStaticDependentEcusModuleContextBuilder()
				.build();
	}

	@Override
	public ModuleResult runModule(InitCodingRelevantStaticDependentEcusModuleContext moduleContext)
			throws ControlFlowException {
		// The module's result is returned as is, and any ControlFlowException it throws is not
		// caught here.
		InitCodingRelevantStaticDependentEcusModule module = new InitCodingRelevantStaticDependentEcusModule(moduleContext);
		return module.run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// A PASSED result moves on to State57AdditionalScnCodingDemandAssessment, FAILED exits the
		// runner, and any other type makes the controller throw.
		InitCodingRelevantStaticDepandantEcusController controller = new InitCodingRelevantStaticDepandantEcusController(
				moduleResult);
		return controller.calculate();
	}

}
