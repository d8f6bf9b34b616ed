/*
 * After the ECU id step, a PASSED module result continues to State15GateScnCoding; every other
 * result type falls through to StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State15GateScnCoding;

public class GetEcuIdController implements IStateController
{
	private final ModuleResult moduleResult;

	public GetEcuIdController(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate()
	{
		if( moduleResult.getType() == ModuleResultType.PASSED )
		{
			return new StateResult( RunnerState.CONTINUE_NEXTSTATE, State15GateScnCoding.class, ModuleResultType.PASSED );
		}

		// Built without a target state, unlike the GetScnByService controllers; PASSED has already
		// returned above, so it never reaches this call.
		return new StandardControllerModuleResult().calculateStateResult( moduleResult );
	}

}
