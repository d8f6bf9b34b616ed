/*
 * Defines the VUM state-machine step with id 60400 as a build, run and evaluate sequence: it
 * builds a transfer context, runs the VUI-to-VUM transfer module on that context, and passes the
 * module result to a controller that picks the next state. Each override creates a new object, so
 * no state is kept between calls.
 */
package com.ixtatia.ib.statemachine.vum;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVumState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.controller.State20TransferVuiToVumController;
import com.ixtatia.ib.vum.modules.transfer.TransferVuiToVumModule;
import com.ixtatia.ib.vum.modules.transfer.TransferVuiToVumModuleContext;
import com.ixtatia.ib.vum.modules.transfer.TransferVuiToVumModuleContextBuilder;

public class State10RegisterVuiOnVum
	extends AbstractVumState<TransferVuiToVumModuleContext, ModuleResult>
{
	private static final int STATE_ID = 60400;

	public State10RegisterVuiOnVum() {
		super(STATE_ID);
	}

	@Override
	public TransferVuiToVumModuleContext buildContext() {
		// The builder is given no arguments, so every context built here has the same setup.
		return new TransferVuiToVumModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(TransferVuiToVumModuleContext c) {
		TransferVuiToVumModule m = new TransferVuiToVumModule(c);
		return m.run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult m) {
		// The controller alone decides the next state from the module result.
		State20TransferVuiToVumController c = new State20TransferVuiToVumController(m);
		return c.calculate();
	}
}
