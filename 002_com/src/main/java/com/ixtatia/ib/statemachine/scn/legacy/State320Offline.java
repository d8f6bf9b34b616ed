/*
 * Runs the SCN fallback step: buildContext builds a ScnFallbackModuleContext with a builder that
 * takes no arguments, runModule wraps the given context in a ScnFallbackModule and returns its
 * result, and calculateStateResult hands that result to OfflineController for the StateResult.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.scn.modules.offline.ScnFallbackModule;
import com.ixtatia.ib.scn.modules.offline.ScnFallbackModuleContext;
import com.ixtatia.ib.scn.modules.offline.ScnFallbackModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.OfflineController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State320Offline extends AbstractScnState<ScnFallbackModuleContext,ModuleResult> {
	
	/**
	 * Passed once to the base constructor; the 320 in the class name is not this value.
	 */
	private static final int STATE_ID = 51200; 
	
	public State320Offline() {
		super(STATE_ID);
	}
	
	
	@Override
	public ScnFallbackModuleContext buildContext() {
		return new ScnFallbackModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(ScnFallbackModuleContext moduleContext) throws ControlFlowException {
		return new ScnFallbackModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new OfflineController(moduleResult).calculate();
	}

}
