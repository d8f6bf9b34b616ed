package com.ixtatia.ib.statemachine;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Interface of controllers that have to be run after a state.
 *
 */
public interface IStateController {
	
	/**
	 * Processes some logics when it expects. This method may throw an Exception.
	 * 
	 * @return result of the process
	 * 
	 * @throws ControlFlowException if the control flow interrupts the state  execution
	*/
	StateResult calculate() throws ControlFlowException;
}
