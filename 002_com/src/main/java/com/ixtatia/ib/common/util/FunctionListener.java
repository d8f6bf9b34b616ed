package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.abortutil.IIbAbortCause;

/**
 * Listener which receives the outcome of a so called "asynchronous function".
 * 
 * @param <ResultType>
 *        The result type of the asynchronous function.
 * @param <QualifiedExceptionType>
 *        An additional exception type of the asynchronous function.
 */
public interface FunctionListener<ResultType, QualifiedExceptionType extends Exception> {

	/**
	 * Successful results go here; exceptions of QualifiedExceptionType go to functionError and
	 * aborts to functionAborted.
	 */
	void functionSuccessful(ResultType result);

	void functionError(QualifiedExceptionType qualifiedException);

	void functionAborted(IIbAbortCause abortCause);

}
