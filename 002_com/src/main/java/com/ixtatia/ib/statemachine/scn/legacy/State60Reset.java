/*
 * Runs the reset step: ResetModuleContextBuilder creates the context, ResetModule acts on it and
 * ResetController maps its ModuleResult to the StateResult. Each hook uses only its argument, and
 * no fields are kept.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.reset.ResetModule;
import com.ixtatia.ib.scn.modules.reset.ResetModuleContext;
import com.ixtatia.ib.scn.modules.reset.ResetModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.ResetController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State60Reset extends AbstractScnState<ResetModuleContext, ModuleResult> {

	private static final int STATE_ID = 52300;

	public State60Reset() {
		super(STATE_ID);
	}

	@Override
	public ResetModuleContext buildContext() {
		return new ResetModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(ResetModuleContext moduleContext) throws ControlFlowException {
		return new ResetModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new ResetController(moduleResult).calculate();
	}
}
