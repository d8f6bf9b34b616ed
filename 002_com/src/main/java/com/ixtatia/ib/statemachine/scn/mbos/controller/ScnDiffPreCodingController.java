/*
 * Chooses the next step after a module run. PASSED continues with State520CheckPreconditionScn,
 * and every other result type is resolved by StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.scn.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.State520CheckPreconditionScn;

public class ScnDiffPreCodingController implements IStateController {

	/**
	 * Holds the result being judged. It is fixed at construction.
	 */
	private final ModuleResult moduleResult;

	public ScnDiffPreCodingController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	/**
	 * Calculates the StateResult from ModuleResult.
	 */
	@Override
	public StateResult calculate() {
		StateResult stateResult;

		final ModuleResultType resultType = moduleResult.getType();
		// This enum switch throws NullPointerException when getType returns null.
		switch (resultType) {
		case PASSED:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State520CheckPreconditionScn.class,
					resultType);
			break;
		default:
			// Types other than PASSED get the shared standard handling, so no separate non-pass
			// path exists here.
			stateResult = new StandardControllerModuleResult().calculateStateResult(moduleResult);
			break;
		}

		return stateResult;
	}
}
