/*
 * Picks the step after special ECU handling from the type of the module result. PASS continues to
 * setting the cache. TREE_RESULT hands off to an ECU-scoped standard error controller, built from
 * the diogenes name and tree ID carried in the same result, which then evaluates its control-tree
 * result. Other types raise an exception.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.specialEcuHandling.SpecialEcuHandlingModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State73SetCache;

/**
 * SpecialEcuHandlingController
 */
public class SpecialEcuHandlingController implements IStateController {
	
	private final SpecialEcuHandlingModuleResult moduleResult;
	
	/**
	 * constructor
	 * @param moduleResult result of the special ecu handling
	 */
	public SpecialEcuHandlingController(SpecialEcuHandlingModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}
	
	@Override
	public StateResult calculate() {
		final SpecialEcuHandlingModuleResult.ResultType type = moduleResult.getType();
		
		switch (type) {
		case PASS:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State73SetCache.class, ModuleResultType.PASSED);
		case TREE_RESULT:
			// The name and tree ID give the error controller its ECU context; the control-tree
			// result passed afterwards is what it actually evaluates.
			return new StandardErrorControllerEcuCB(moduleResult.getDiogenesName(), moduleResult.getTreeId())
					.calculateStateResult(moduleResult.getCtResult());
		default:
			// Any other ResultType constant is rejected instead of being mapped to a default
			// state.
			throw new IllegalStateException("Module result not supported!");
		}
	}

}
