/*
 * Writes the SCN number in two phases spread across the state hooks. runModule prepares the read
 * and write presentations on the context and runs only the pre-write callback. The actual write
 * happens inside calculateStateResult, and only when that callback succeeded. Fields carry data
 * between the phases: buildContext stores the context and runModule stores whether the number
 * shall be written, so buildContext, runModule and calculateStateResult must run in that order on
 * one instance.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.scn.modules.writeScn.PreScnWriteCallbackModule;
import com.ixtatia.ib.scn.modules.writeScn.ScnWriteModuleContext;
import com.ixtatia.ib.scn.modules.writeScn.ScnWriteModuleContextBuilder;
import com.ixtatia.ib.scn.modules.writeScn.WriteScnModuleContext;
import com.ixtatia.ib.scn.modules.writeScn.WriteScnModuleContextBuilder;
import com.ixtatia.ib.scn.modules.writeScn.WriteScnNumberModule;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.WriteScnStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State521WriteScn extends AbstractScnState<ScnWriteModuleContext, ModuleResult> {

	private static final int STATE_ID = 52100;
	/**
	 * Set by buildContext and read in calculateStateResult to build the write context.
	 */
	private ScnWriteModuleContext moduleContext;
	/**
	 * Set from the read precheck in runModule and later passed to WriteScnModuleContextBuilder;
	 * false until runModule has run.
	 */
	private boolean shallScnNumberBeWritten;

	public State521WriteScn() {
		super(STATE_ID);
	}

	@Override
	public ScnWriteModuleContext buildContext() {
		moduleContext = new ScnWriteModuleContextBuilder().build();
		return moduleContext;
	}

	@Override
	public ModuleResult runModule(ScnWriteModuleContext moduleContext) throws ControlFlowException {
		// precheck: does read Scn Number return something?
		shallScnNumberBeWritten = moduleContext.setScnNumberToReadServicePresentation();
		// if write Scn Number is set: write the READ Value
		// if write Scn Number is not set: write the STRING VALUE of context variable
		// "scnnumber"
		moduleContext.setScnNumberToWriteServicePreparation();
		// preScnWriteCallback
		ModuleResult moduleResult = new PreScnWriteCallbackModule(moduleContext).run();
		return moduleResult;
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) throws ControlFlowException {
		StateResult stateResult;
		// A failed callback skips the write entirely, and the callback's own result is mapped
		// through the standard controller.
		if (moduleResult.isSuccess()) {
			// write Scn Number
			WriteScnModuleContext writeScnModuleContext = new WriteScnModuleContextBuilder(moduleContext,
					shallScnNumberBeWritten).build();
			ModuleResult writeScnModuleResult = new WriteScnNumberModule(writeScnModuleContext).run();
			// The controller gets the write context as well as the write result, not the
			// callback's result.
			stateResult = new WriteScnStateController(writeScnModuleResult, writeScnModuleContext).calculate();
		} else {
			stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
		}
		return stateResult;
	}
}
