/*
 * Runs DoCebasMethodsIfRequiredModule as a main state with a context built for
 * CebasIbUseCase.INIT, then turns its ModuleResult into a StateResult through
 * State35DoCebasMethodsIfRequiredController. In contrast to State29DetermineTargetBackendSKIds,
 * which shares this context type, runModule always constructs and runs the module; no
 * Cebas-presence check is made in this class.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.CebasMethodsModuleContext;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.CebasMethodsModuleContextBuilder;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.DoCebasMethodsIfRequiredModule;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.State35DoCebasMethodsIfRequiredController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State35DoCebasMethodsIfRequired extends AbstractMainState<CebasMethodsModuleContext, ModuleResult> {

	/**
	 * Handed to the superclass constructor unchanged.
	 */
	private final static int STATE_ID = 11500;

	public State35DoCebasMethodsIfRequired() {
		super(STATE_ID);
	}

	@Override
	public CebasMethodsModuleContext buildContext() {
		CebasMethodsModuleContextBuilder contextBuilder = new CebasMethodsModuleContextBuilder(CebasIbUseCase.INIT);
		return contextBuilder.build();
	}

	/**
	 * ControlFlowException from the module goes straight to the caller.
	 */
	@Override
	public ModuleResult runModule(CebasMethodsModuleContext moduleContext) throws ControlFlowException {
		return new DoCebasMethodsIfRequiredModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new State35DoCebasMethodsIfRequiredController(moduleResult).calculate();
	}

}
