package com.ixtatia.ib.statemachine;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Definition of states for the state machine that have to be run.
 */
public interface IState
{

	/**
	 * Executes the state and computes the result of the operations it carried out. This
	 * method may throw an Exception.
	 *
	 * @return the result of the state execution and the next states to be executed by the
	 * state machine
	 * @throws ControlFlowException if the control flow interrupts the state  execution
	 */
	StateResult run() throws ControlFlowException;

	/**
	 * Returns simple name of the type that implements this state.
	 *
	 * @return the simple name of the type implementing this state
	 */
	String getSimpleName();

	/**
	 * Returns a short human-readable description of the state which may be
	 * e.g. the status of the state to display in the user interface.
	 *
	 * @return a short human-readable description of the state
	 */
	String getShortDescription();
	
	/**
	 * Returns the identifier of the state
	 *
	 * @return the identifier of the state
	 */
	int getStateId();

}
