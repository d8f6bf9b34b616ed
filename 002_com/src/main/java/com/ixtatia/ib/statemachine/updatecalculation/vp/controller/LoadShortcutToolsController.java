/*
 * Picks the step after loading shortcut tools from the result type. PASSED moves forward to
 * StateVp60LocalPostVP, FAILED_IGNORE_ERROR loops back to StateVp30DoVp, and every other type
 * exits the runner with the original result.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp30DoVp;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp60LocalPostVP;

public class LoadShortcutToolsController implements IStateController {

	private final ModuleResult moduleResult;

    public LoadShortcutToolsController(final ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {

		return handleVpOnlineFallBackMode();		
    }
    
    /**
     * The two continue branches pass on only the type, not the result object. Only the default
     * branch hands the full ModuleResult to the runner.
     */
    private StateResult handleVpOnlineFallBackMode() {
		final StateResult stateResult;
		final ModuleResultType moduleResultType = moduleResult.getType();
		switch (moduleResultType) {
		case PASSED:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp60LocalPostVP.class, moduleResultType);
			break;
		case FAILED_IGNORE_ERROR:
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp30DoVp.class, moduleResultType);
			break;
		default:
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}

		return stateResult;
	}
}
