/*
 * Abstract base for the service lookup controllers: it holds the module result and the state to
 * continue with on success, and each subclass supplies both and its own calculate.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

abstract class GetScnByServiceController implements IStateController
{
	protected final ModuleResult moduleResult;
	protected final Class<? extends IState> continuePassedState;
	
	public GetScnByServiceController(ModuleResult moduleResult, Class<? extends IState> continuePassedState) {
		this.moduleResult = moduleResult;
		this.continuePassedState = continuePassedState;
	}

	@Override
	public abstract StateResult calculate();

}
