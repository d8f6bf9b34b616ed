/*
 * Fixes State20CheckDblCache as the success target and lets StandardControllerModuleResult, given
 * that target, turn the module result into the next StateResult.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State20CheckDblCache;

public class GetScnByServiceControllerCS extends GetScnByServiceController
{
	private static final Class<? extends IState> CONTINUEPASSEDSTATE = State20CheckDblCache.class;
	
	public GetScnByServiceControllerCS(ModuleResult moduleResult){
		super(moduleResult, CONTINUEPASSEDSTATE);
	}

	@Override
	public StateResult calculate()
	{
		// A new mapper is made on each call, using the inherited field, which here holds the same
		// class as the constant.
		return new StandardControllerModuleResult(continuePassedState).calculateStateResult( moduleResult );
	}
	

}
