/*
 * Abstract base for a state that adds nothing to BaseState beyond passing on its state identifier.
 */
package com.ixtatia.ib.statemachine;

public abstract class AbstractFlashSequentialState<C, M> extends BaseState<C, M>
{

	protected AbstractFlashSequentialState(int stateId)
	{
		super(stateId);
	}

}
