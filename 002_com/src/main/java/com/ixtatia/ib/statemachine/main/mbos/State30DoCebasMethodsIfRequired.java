/*
 * Runs one step of the main state machine: it builds a context, runs up to two modules on it, and
 * lets DoCebasMethodsController pick the next state from the outcome. The generic types chain the
 * steps: buildContext yields what runModule takes, and runModule yields what calculateStateResult
 * reads.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.CebasMethodsIfRequiredModuleContext;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.CebasMethodsIfRequiredModuleContextBuilder;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.DoCebasMethodsIfRequiredModule;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.DoCebasMethodsIfRequiredTargetModule;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.DoCebasMethodsController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State30DoCebasMethodsIfRequired extends
		AbstractMainState<CebasMethodsIfRequiredModuleContext, ModuleResult> {

	private static final int STATE_ID = 11500;

	public State30DoCebasMethodsIfRequired() {
		super(STATE_ID);
	}

	@Override
	public CebasMethodsIfRequiredModuleContext buildContext() {
		return new CebasMethodsIfRequiredModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(CebasMethodsIfRequiredModuleContext moduleContext)
			throws ControlFlowException {
		ModuleResult result;
		boolean isCebasPresent = moduleContext.isCebasPresent();
		// When Cebas is absent, neither module runs and the step falls through to a plain PASSED
		// result.
		if (isCebasPresent) {
			// Preparing target
			DoCebasMethodsIfRequiredTargetModule module = new DoCebasMethodsIfRequiredTargetModule(moduleContext);
			ModuleResult targetModuleResult = module.run();
			// A non-PASSED type is returned unchanged, so the second module is skipped. Both
			// modules share the same context instance.
			if (targetModuleResult.getType() != ModuleResultType.PASSED) {
				return targetModuleResult;
			}
			// Doing if required
			DoCebasMethodsIfRequiredModule reqModule = new DoCebasMethodsIfRequiredModule(moduleContext);
			ModuleResult requiredModuleResult = reqModule.run();
			if (requiredModuleResult.getType() != ModuleResultType.PASSED) {
				return requiredModuleResult;
			}

		}
		// Reached only after both modules passed or when none ran. A new PASSED result replaces
		// theirs, so nothing else from their results is carried forward.
		result = new ModuleResult(ModuleResultType.PASSED);
		return result;
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		DoCebasMethodsController controller = new DoCebasMethodsController(moduleResult);
		return controller.calculate();
	}

}
