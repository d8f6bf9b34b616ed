package com.ixtatia.flashtactic.asam;

/**
 * Type describes a task, which computes a result and may be retried, if
 * AsamAccessException occurs during execution
 * 
 * @param <ReturnType> result type of the call
 *
 */
public interface RetriableAsamTask<ReturnType> {

	/**
	 * Runs the asam-task
	 * 
	 * @return result of the method
	 * @throws AsamAccessException if execution fails
	 */
	ReturnType call() throws AsamAccessException;
}
