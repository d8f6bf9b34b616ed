/*
 * Picks the step after fetching the CVN: a PASSED or FAILED_IGNORE_ERROR module result both
 * continue to State75CbPreScnDiff, and any other result type goes to the shared
 * StandardControllerModuleResult mapping.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State75CbPreScnDiff;

public class GetCvnForRedocController implements IStateController
{
	/**
	 * Shared target of both continuing cases, so changing it moves both together.
	 */
	private static final Class<? extends IState> CONTINUESTATE = State75CbPreScnDiff.class;

	private final ModuleResult modulResult;

	public GetCvnForRedocController(ModuleResult moduleResult) {
		modulResult = moduleResult;
	}

	@Override
	public StateResult calculate()
	{
		switch( modulResult.getType() )
		{
		case PASSED:
			return new StateResult( RunnerState.CONTINUE_NEXTSTATE, CONTINUESTATE, ModuleResultType.PASSED );
			
		case FAILED_IGNORE_ERROR:
			// The result type stays FAILED_IGNORE_ERROR here rather than becoming PASSED.
			return new StateResult( RunnerState.CONTINUE_NEXTSTATE, CONTINUESTATE, ModuleResultType.FAILED_IGNORE_ERROR );
			

		default:
			return new StandardControllerModuleResult().calculateStateResult( modulResult );
		}
	}

}
