/*
 * Defines the target-state step that runs ExecutePreSwInstructionCbModule under state ID 70270.
 * The three overrides form a chain. buildContext makes the module context, runModule runs the
 * module on that context, and calculateStateResult turns the module result into a StateResult
 * through State18ExecutePreSwInstructionCbController.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller.State18ExecutePreSwInstructionCbController;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.ExecutePreSwInstructionCbModule;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.ExecutePreSwInstructionCbModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.ExecutePreSwInstructionCbModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State14ExecutePreSwInstructionCb extends AbstractTargetStateState<ExecutePreSwInstructionCbModuleContext, ModuleResult> {

	private static final int STATE_ID = 70270;
	
	public State14ExecutePreSwInstructionCb() {
		// Every instance passes the same fixed ID to the base class.
		super(STATE_ID);
	}

	@Override
	public ExecutePreSwInstructionCbModuleContext buildContext() {
		// Each call uses a new builder, so no context is kept between calls.
		return new ExecutePreSwInstructionCbModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(ExecutePreSwInstructionCbModuleContext moduleContext) throws ControlFlowException {
		return new ExecutePreSwInstructionCbModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// Each call creates a new controller for the given result, so no controller state is
		// carried between calls.
		return new State18ExecutePreSwInstructionCbController(moduleResult).calculate();
	}

}
