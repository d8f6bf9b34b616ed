package com.ixtatia.ib.statemachine;

/**
 * Abstract implementation of a state in charge of flashing an ECU.
 * 
 * 
 */
public abstract class AbstractVpState<C, M> extends BaseState<C, M>
{

	/**
	 * The state ID goes to BaseState unchanged and must be unique across the statemachine.
	 */
	protected AbstractVpState(int stateId)
	{
		super(stateId);
	}

}
