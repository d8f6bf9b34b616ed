package com.ixtatia.ib.statemachine;

/**
 * Abstract implementation of an initial state to flash several ECUs in
 * parallel.
 *
 */
public abstract class AbstractFlashParallelState<C, M> extends BaseState<C, M>
{

	/**
	 * The state ID goes to BaseState unchanged and must be unique across the statemachine.
	 */
	protected AbstractFlashParallelState(int stateId)
	{
		super(stateId);
	}

}
