package com.ixtatia.ib.statemachine;

/**
 * Abstract implementation of state in charge of identifying a target state of
 * an ECU before flashing.
 * 
 */
public abstract class AbstractTargetStateState<C, M> extends BaseState<C, M>
{

	/**
	 * The state ID must be unique throughout the statemachine, as BaseState requires.
	 */
	protected AbstractTargetStateState(int stateId)
	{
		super(stateId);
	}

}
