/*
 * Fixes State103GetScnByService as the success target and lets StandardControllerModuleResult,
 * given that target, map the module result to the next StateResult.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State103GetScnByService;

public class GetScnByServiceControllerVIN extends GetScnByServiceController
{
	private static final Class<? extends IState> CONTINUEPASSEDSTATE = State103GetScnByService.class;
	
	public GetScnByServiceControllerVIN(ModuleResult moduleResult){
		super(moduleResult, CONTINUEPASSEDSTATE);
	}

	@Override
	public StateResult calculate()
	{
		// The inherited continuePassedState equals CONTINUEPASSEDSTATE here, because the
		// constructor passes that constant to the base class.
		return new StandardControllerModuleResult(continuePassedState).calculateStateResult( moduleResult );
	}
	

}
