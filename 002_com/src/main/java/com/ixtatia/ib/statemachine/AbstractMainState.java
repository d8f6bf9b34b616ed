package com.ixtatia.ib.statemachine;

/**
 * Abstract implementation of an initial state to flash several ECUs in
 * sequence.
 * 
 */
public abstract class AbstractMainState<C, M> extends BaseState<C, M>
{

	/**
	 * The state ID must be unique throughout the statemachine, as BaseState requires.
	 */
	protected AbstractMainState(int stateId)
	{
		super(stateId);
	}

}
