package com.ixtatia.ib.asam;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Functional interface that is used to define a task which performs calls to AsamAccess functions.
 *
 * @param <ReturnType> the return type of the operation which will result if operation was successful
 *
 */
public interface RetriableAsamTask<ReturnType> {

	/**
	 * Performs the call to an AsamAccess function.
	 *
	 * @return result of AsamAccess function call
	 *
	 * @throws AsamAccessException in case an error occurs in connection with accessing the ECU/SGBD via ASAM
	 * @throws ControlFlowException the control flow exception
	 */
	public ReturnType call() throws AsamAccessException, ControlFlowException;
}
