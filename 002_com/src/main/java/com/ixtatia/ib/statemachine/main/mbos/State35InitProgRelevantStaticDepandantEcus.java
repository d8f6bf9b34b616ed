/*
 * Runs one main state: InitProgRelevantStaticDepandantEcusModule works on a freshly built context,
 * and its own result type goes to InitProgRelevantStaticDepandantEcusController, which picks the
 * next state. buildContext supplies the context that runModule takes, and runModule's result is
 * what calculateStateResult reads.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.initprogrelevantstaticdepandantecus.InitProgRelevantStaticDepandantEcusModule;
import com.ixtatia.ib.main.modules.initprogrelevantstaticdepandantecus.InitProgRelevantStaticDepandantEcusModuleContext;
import com.ixtatia.ib.main.modules.initprogrelevantstaticdepandantecus.InitProgRelevantStaticDepandantEcusModuleContextBuilder;
import com.ixtatia.ib.main.modules.initprogrelevantstaticdepandantecus.InitProgRelevantStaticDepandantEcusModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.InitProgRelevantStaticDepandantEcusController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State35InitProgRelevantStaticDepandantEcus extends
		AbstractMainState<InitProgRelevantStaticDepandantEcusModuleContext, InitProgRelevantStaticDepandantEcusModuleResult> {

	/**
	 * Handed to the base state through the constructor.
	 */
	private static final int STATE_ID = 10700;

	public State35InitProgRelevantStaticDepandantEcus() {
		super(STATE_ID);
	}

	@Override
	public InitProgRelevantStaticDepandantEcusModuleContext buildContext() {
		return new InitProgRelevantStaticDepandantEcusModuleContextBuilder()
				.build();
	}

	/**
	 * Nothing is caught here, so any ControlFlowException or EcuBlServiceException thrown by the
	 * module reaches the caller instead of becoming a result.
	 */
	@Override
	public InitProgRelevantStaticDepandantEcusModuleResult runModule(
			InitProgRelevantStaticDepandantEcusModuleContext moduleContext)
			throws ControlFlowException, EcuBlServiceException {
		InitProgRelevantStaticDepandantEcusModule module = new InitProgRelevantStaticDepandantEcusModule(
				moduleContext);
		return module.run();
	}

	@Override
	public StateResult calculateStateResult(
			InitProgRelevantStaticDepandantEcusModuleResult moduleResult) {
		// The controller gets the module's richer result rather than a bare ModuleResult, so it
		// can branch on the module's own result type.
		InitProgRelevantStaticDepandantEcusController controller = new InitProgRelevantStaticDepandantEcusController(
				moduleResult);
		return controller.calculate();
	}

}
