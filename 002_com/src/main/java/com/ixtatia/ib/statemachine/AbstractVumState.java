package com.ixtatia.ib.statemachine;

import com.ixtatia.ib.common.ModuleResult;

/**
 * Abstract implementation of a state in charge of updating an existing ECU to a
 * newer state.
 * 
 */
public abstract class AbstractVumState<C, M extends ModuleResult> extends
		BaseState<C, M>
{

	/**
	 * Unlike the other abstract states, M is bound here to ModuleResult.
	 */
	protected AbstractVumState(int stateId)
	{
		super(stateId);
	}

}
