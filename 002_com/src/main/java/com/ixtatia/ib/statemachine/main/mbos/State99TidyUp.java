/*
 * Runs the tidy-up step (state id 13200) by filling in three hooks from AbstractMainState whose
 * types chain together. buildContext makes a TidyUpModuleContext with a fresh builder, runModule
 * hands that context to a new TidyUpModule, and calculateStateResult passes the module's
 * ModuleResult to a new TidyUpController, which picks the next state.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.tidyUp.TidyUpModule;
import com.ixtatia.ib.main.modules.tidyUp.TidyUpModuleContext;
import com.ixtatia.ib.main.modules.tidyUp.TidyUpModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.TidyUpController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Tidy-up state: runs the {@link TidyUpModule} and lets the
 * {@link TidyUpController} decide the next state.
 * <p>
 * State-Machine step No.: SM13200
 */
public class State99TidyUp extends
		AbstractMainState<TidyUpModuleContext, ModuleResult> {

	/**
	 * The base class receives this id through the constructor; it is the number after "SM" in the
	 * class comment.
	 */
	private static final int STATE_ID = 13200;

	public State99TidyUp() {
		super(STATE_ID);
	}

	@Override
	public TidyUpModuleContext buildContext() {
		return new TidyUpModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(TidyUpModuleContext moduleContext)
			throws ControlFlowException {
		// A new module is built for each call, so no module state carries over between runs.
		return new TidyUpModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new TidyUpController(moduleResult).calculate();
	}
}
