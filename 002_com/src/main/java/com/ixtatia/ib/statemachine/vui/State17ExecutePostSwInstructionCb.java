/*
 * Defines the target-state step that runs ExecutePostSwInstructionCbModule under state ID 70400,
 * the counterpart of the pre-instruction step. buildContext, runModule and calculateStateResult
 * form a chain. A fresh context comes from its builder, the module produces a result from that
 * context, and State22ExecutePostSwInstructionCbController maps that result to a StateResult.
 */
package com.ixtatia.ib.statemachine.vui;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.targetstate.controller.State22ExecutePostSwInstructionCbController;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.ExecutePostSwInstructionCbModule;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.ExecutePostSwInstructionCbModuleContext;
import com.ixtatia.ib.updatecalculation.targetstate.modules.swupdateinst.ExecutePostSwInstructionCbModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State17ExecutePostSwInstructionCb extends AbstractTargetStateState<ExecutePostSwInstructionCbModuleContext, ModuleResult> {

	private static final int STATE_ID = 70400;
	
	public State17ExecutePostSwInstructionCb() {
		// Every instance passes the same fixed ID to the base class.
		super(STATE_ID);
	}

	@Override
	public ExecutePostSwInstructionCbModuleContext buildContext() {
		return new ExecutePostSwInstructionCbModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(ExecutePostSwInstructionCbModuleContext moduleContext) throws ControlFlowException {
		// Only this override declares ControlFlowException, and each call runs a newly created
		// module.
		return new ExecutePostSwInstructionCbModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new State22ExecutePostSwInstructionCbController(moduleResult).calculate();
	}

}
