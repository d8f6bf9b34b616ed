package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State15GateScnCoding;

public class GetEcuIdController implements IStateController
{
	private final ModulResult moduleResult;

	public GetEcuIdController(ModulResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate()
	{
		// Only PASSED continues to State15GateScnCoding. Every other type, failures included, is
		// mapped by StandardControllerModuleResult.
		if( moduleResult.getType() == ModulResultType.PASSED )
		{
			return new StateResult( RunnerState.CONTINUE_NEXTSTATE, State15GateScnCoding.class, ModulResultType.PASSED );
		}

		return new StandardControllerModuleResult().calculateStateResult( moduleResult );
	}

}
