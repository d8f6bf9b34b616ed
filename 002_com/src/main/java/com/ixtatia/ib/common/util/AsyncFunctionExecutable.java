package com.ixtatia.ib.common.util;

/**
 * Interface describing a component which can execute, so called "asynchronous functions". Please note "notify" implementations must be provided in
 * order to store the results in the {@link FunctionListener}.
 * 
 * @param <ResultType>
 *        The optional Result type of the asynchronous function
 * @param <QualifiedExceptionType>
 *        An additional exception type of the asynchronous function
 */
public interface AsyncFunctionExecutable<ResultType, QualifiedExceptionType extends Exception> {

	/**
	 * The outcome reaches the caller only through the given listener, not as a return value, so
	 * callers must wait for one of its callbacks.
	 */
	void execute(FunctionListener<ResultType, QualifiedExceptionType> functionListener);

}
