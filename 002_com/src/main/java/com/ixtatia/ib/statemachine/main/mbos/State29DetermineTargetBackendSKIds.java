/*
 * Determines the target backend SK IDs, but only when the built context reports Cebas as present.
 * buildContext creates a CebasMethodsModuleContext for CebasIbUseCase.INIT. runModule either runs
 * CebasDetermineTargetBackendSKIdsModule or, without Cebas, logs the skip and returns a PASSED
 * ModuleResult. In both cases the result goes to State29DetermineTargetBackendSKIdsController in
 * calculateStateResult, so a skipped run is judged exactly like a passing one.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.CebasDetermineTargetBackendSKIdsModule;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.CebasMethodsModuleContext;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.CebasMethodsModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.State29DetermineTargetBackendSKIdsController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State29DetermineTargetBackendSKIds extends AbstractMainState<CebasMethodsModuleContext, ModuleResult> {
	private static final IBProtocol logger = IBProtocol.getLogger(State29DetermineTargetBackendSKIds.class);
	/**
	 * Simple class name used as the title of this state's log entries; it is set per instance from
	 * the runtime class.
	 */
	private final String title = this.getClass().getSimpleName();
	private static final int STATE_ID = 11450;

	public State29DetermineTargetBackendSKIds() {
		super(STATE_ID);
	}

	@Override
	public CebasMethodsModuleContext buildContext() {
		// Built with the INIT use case, the same one used by State35DoCebasMethodsIfRequired.
		return new CebasMethodsModuleContextBuilder(CebasIbUseCase.INIT).build();
	}

	@Override
	public ModuleResult runModule(CebasMethodsModuleContext moduleContext) throws ControlFlowException {
		// The decision depends only on the context flag: true runs the module, false takes the
		// skip branch.
		final boolean isCebasPresent = moduleContext.isCebasPresent();
		if (isCebasPresent) {
			return new CebasDetermineTargetBackendSKIdsModule(moduleContext).run();
		} else {
			// The skip is logged at info level, and a synthetic PASSED result stands in for the
			// module so the controller still receives a result to judge.
			logger.info(title, "No Cebas usecase - Skip determineTargetBackendSKIds module");
			return new ModuleResult(ModuleResultType.PASSED);
		}
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new State29DetermineTargetBackendSKIdsController(moduleResult).calculate();
	}
}
