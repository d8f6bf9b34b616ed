/*
 * Performs the Cebas methods step as one state. buildContext creates a CebasMethodsModuleContext
 * for CebasIbUseCase.INIT, runModule runs DoCebasMethodsIfRequiredModule on it, and
 * calculateStateResult maps the ModuleResult to a StateResult through
 * State35DoCebasMethodsIfRequiredController. Unlike State29DetermineTargetBackendSKIds, this class
 * does not check isCebasPresent itself; it always runs the module.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.CebasMethodsModuleContext;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.CebasMethodsModuleContextBuilder;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.DoCebasMethodsIfRequiredModule;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.State35DoCebasMethodsIfRequiredController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State35DoCebasMethodsIfRequired extends AbstractMainState<CebasMethodsModuleContext, ModuleResult> {

	/**
	 * Identifier handed to the base class.
	 */
	private static final int STATE_ID = 11500;

	public State35DoCebasMethodsIfRequired() {
		super(STATE_ID);
	}

	@Override
	public CebasMethodsModuleContext buildContext() {
		return new CebasMethodsModuleContextBuilder(CebasIbUseCase.INIT).build();
	}

	@Override
	public ModuleResult runModule(CebasMethodsModuleContext moduleContext) throws ControlFlowException {
		// Any presence check is left to the module; a ControlFlowException it throws reaches the
		// caller.
		return new DoCebasMethodsIfRequiredModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new State35DoCebasMethodsIfRequiredController(moduleResult).calculate();
	}

}
