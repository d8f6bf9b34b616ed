/*
 * Runs the post-software-instruction callback step of the target-state calculation as one state of
 * the state machine. Its three overrides are linked by their types. buildContext makes a fresh
 * context from a new builder, and runModule hands that context to a new module and returns its
 * ModuleResult. calculateStateResult then gives that result to a new controller, which picks the
 * StateResult.
 */
package com.ixtatia.ib.statemachine.updatecalculation.targetstate;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller.State22ExecutePostSwInstructionCbController;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.ExecutePostSwInstructionCbModule;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.ExecutePostSwInstructionCbModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.ExecutePostSwInstructionCbModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State22ExecutePostSwInstructionCb extends
		AbstractTargetStateState<ExecutePostSwInstructionCbModuleContext, ModuleResult> {
	
	/**
	 * Identifier handed to the base-class constructor; it differs from the ids of the other states
	 * shown here.
	 */
	private static final int STATE_ID = 70400;

	public State22ExecutePostSwInstructionCb() {
		super(STATE_ID);
	}

	@Override
	public ExecutePostSwInstructionCbModuleContext buildContext() {
		return new ExecutePostSwInstructionCbModuleContextBuilder().build();
	}

	@Override
	public  ModuleResult runModule(ExecutePostSwInstructionCbModuleContext moduleContext)
			throws ControlFlowException {
		return new ExecutePostSwInstructionCbModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new State22ExecutePostSwInstructionCbController(moduleResult).calculate();
	}
}
