/*
 * Defines the VUI step that fetches the software update instruction, under state ID 70300.
 * buildContext creates a GetSwUpdateInstructionModuleContext, and runModule runs
 * GetSwUpdateInstructionModule on that context. calculateStateResult then maps the module's
 * ModuleResult to a StateResult with State15GetSwUpdateInstructioController.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVuiState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.controller.State15GetSwUpdateInstructioController;
import com.ixtatia.ib.vui.modules.swupdateinst.GetSwUpdateInstructionModule;
import com.ixtatia.ib.vui.modules.swupdateinst.GetSwUpdateInstructionModuleContext;
import com.ixtatia.ib.vui.modules.swupdateinst.GetSwUpdateInstructionModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State15GetSwInstruction extends AbstractVuiState<GetSwUpdateInstructionModuleContext, ModuleResult> {

	private static final int STATE_ID = 70300;

	public State15GetSwInstruction() {
		super(STATE_ID);
	}

	@Override
	public GetSwUpdateInstructionModuleContext buildContext() {
		// Each call builds a fresh context, so nothing is kept from an earlier run.
		return new GetSwUpdateInstructionModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(GetSwUpdateInstructionModuleContext moduleContext) throws ControlFlowException {
		return new GetSwUpdateInstructionModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) throws ControlFlowException {
		// Unlike the two target-state steps, this override declares ControlFlowException, so one
		// thrown during the controller calculation propagates to the caller.
		return new State15GetSwUpdateInstructioController(moduleResult).calculate();
	}

}
