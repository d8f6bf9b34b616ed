/*
 * Second VUM state, number 60800. It builds a TransferVuiToVumModuleContext and runs
 * TransferVuiToVumModule with it. State15Controller then turns the returned ModuleResult into the
 * next step.
 */
package com.ixtatia.ib.statemachine.vum;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVumState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.controller.State15Controller;
import com.ixtatia.ib.vum.modules.transfer.TransferVuiToVumModule;
import com.ixtatia.ib.vum.modules.transfer.TransferVuiToVumModuleContext;
import com.ixtatia.ib.vum.modules.transfer.TransferVuiToVumModuleContextBuilder;

public class State15RegisterVuiOnVum extends AbstractVumState<TransferVuiToVumModuleContext, ModuleResult> {

	private static final int STATE_ID = 60800;

	public State15RegisterVuiOnVum() {
		super(STATE_ID);
	}

	@Override
	public TransferVuiToVumModuleContext buildContext() {
		// The builder takes no arguments, so this class adds nothing to the context it produces.
		return new TransferVuiToVumModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(TransferVuiToVumModuleContext context) {
		return new TransferVuiToVumModule(context).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// State15Controller always moves on to State17EvalVumReport; only the recorded result type
		// differs between pass and failure.
		return new State15Controller(moduleResult).calculate();
	}

}
