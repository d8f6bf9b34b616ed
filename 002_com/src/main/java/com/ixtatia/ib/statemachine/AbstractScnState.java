package com.ixtatia.ib.statemachine;

/**
 * Abstract implementation of a state in charge of identifying an ECU by SCN
 * and injecting the correct name, hardware number and supplier number.
 * 
 */

public abstract class AbstractScnState<C, M> extends BaseState<C, M>
{

	/**
	 * The state ID goes to BaseState unchanged and must be unique across the statemachine.
	 */
	protected AbstractScnState(int stateId)
	{
		super(stateId);
	}

}
