/*
 * Maps the result of the after-entire-process callback module to the next step. PASS moves on to
 * State95FinalPing with a passed result, and FAIL jumps to the final state marked failed.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.cbafterentireprocess.CbAfterEntireProcessModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State95FinalPing;

public class CbAfterEntireProcessController implements IStateController {

	private final CbAfterEntireProcessModuleResult moduleResult;

	public CbAfterEntireProcessController(
			CbAfterEntireProcessModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() {
		switch (moduleResult) {
		case PASS:
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
					State95FinalPing.class, new ModuleResult(ModuleResultType.PASSED));
		case FAIL:
			return new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED);
		}
		// Reached for any constant other than PASS or FAIL. A null result never gets here, because
		// switching on a null enum throws NullPointerException.
		throw new IllegalStateException("Case is not meant to exist!");
	}
}
