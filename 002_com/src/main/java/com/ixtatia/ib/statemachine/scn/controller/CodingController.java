/*
 * Decides what follows the coding step: a PASSED module result jumps straight to the final state,
 * and anything else is handed to the shared StandardControllerModuleResult mapping.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

public class CodingController implements IStateController
{
	private final ModuleResult moduleResult;

	public CodingController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate()
	{
		final StateResult result;
		switch ( moduleResult.getType() )
		{
		// continue to the final state
		case PASSED:
			// The state result carries a newly built PASSED ModuleResult, not the module's own
			// object.
			result = new StateResult( RunnerState.CONTINUE_FINALSTATE, new ModuleResult( ModuleResultType.PASSED ) );
			break;

		default:
			result = new StandardControllerModuleResult().calculateStateResult(moduleResult);
			break;
		}

		return result;
	}

}
