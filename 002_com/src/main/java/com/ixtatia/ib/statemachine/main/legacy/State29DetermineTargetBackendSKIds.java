/*
 * Main state that runs CebasDetermineTargetBackendSKIdsModule only when the context reports Cebas
 * as present. The context is built for CebasIbUseCase.INIT; without Cebas the module is skipped,
 * an info line is logged and a PASSED ModuleResult is returned, so
 * State29DetermineTargetBackendSKIdsController receives the same result type on both paths when it
 * computes the StateResult.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.CebasDetermineTargetBackendSKIdsModule;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.CebasMethodsModuleContext;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.CebasMethodsModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.State29DetermineTargetBackendSKIdsController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State29DetermineTargetBackendSKIds extends AbstractMainState<CebasMethodsModuleContext, ModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(State29DetermineTargetBackendSKIds.class);
	/**
	 * Simple class name, used as the title of this class's log lines.
	 */
	private final String title = this.getClass().getSimpleName();
	
	private final static int STATE_ID = 11450;

	public State29DetermineTargetBackendSKIds() {
		super(STATE_ID);
	}

	@Override
	public CebasMethodsModuleContext buildContext() {
		// INIT is the use case handed to the builder; State35DoCebasMethodsIfRequired builds its
		// context the same way.
		CebasMethodsModuleContextBuilder contextBuilder = new CebasMethodsModuleContextBuilder(CebasIbUseCase.INIT);
		return contextBuilder.build();
	}

	@Override
	public ModuleResult runModule(CebasMethodsModuleContext moduleContext) throws ControlFlowException {
		// Only this branch touches the module; the fallback below never constructs it.
		if (moduleContext.isCebasPresent()) {
			return new CebasDetermineTargetBackendSKIdsModule(moduleContext).run();
		}
		logger.info(title, "No Cebas usecase - Skip determineTargetBackendSKIds module");		
		return new ModuleResult(ModuleResultType.PASSED);
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new State29DetermineTargetBackendSKIdsController(moduleResult).calculate();
	}

}
