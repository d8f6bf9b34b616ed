/*
 * Restricts a settable future to setting a value or an exception, marking worker-queue use, and
 * blocking get variants that rethrow ControlFlowException plus up to two requested exception
 * types.
 */
package com.ixtatia.flashtactic.common.util.thread;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * abort support and set/get only
 */
public interface IAbortSupportSettableFuture<V>
{

	void set(V value);

	V get() throws ControlFlowException;

	<E extends Exception> V get(Class<E> throwRequiredExecption) throws ControlFlowException, E;

	<E1 extends Exception, E2 extends Exception> V get(Class<E1> throwRequiredExecption1, Class<E2> throwRequiredExecption2) throws ControlFlowException,
	E1, E2;

	boolean setException(Throwable throwable);

	void setRunningInWorkerQueue();

}
