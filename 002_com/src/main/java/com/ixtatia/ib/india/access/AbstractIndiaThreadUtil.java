/*
 * Static helpers that hand a Callable to ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread
 * and return whatever it returns. The read and write helpers wrap the callable so that an
 * IndiaAccessException it throws is rethrown as DataAccessException, and they also pass
 * DataAccessException.class. The variant without exception handling passes the callable on without
 * wrapping it.
 */
package com.ixtatia.ib.india.access;

import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.concurrent.Callable;

abstract class AbstractIndiaThreadUtil {

	/**
	 * The type parameter T carries the callable's result back to the caller.
	 */
	protected static <T> T readOnWorkerThread(Callable<T> callable)
			throws ControlFlowException, DataAccessException {
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
			try {
				return callable.call();
			}
			catch (IndiaAccessException e) {
				throw new DataAccessException("Failed India Access. This is a fallback catch-block which should never be reached.", e);
			}
		}, DataAccessException.class);
	}

	protected static <T> T readOnWorkerThreadWithoutExceptionhandling(Callable<T> callable) throws ControlFlowException {
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> callable.call());
	}

	/**
	 * Uses the same wrapping as readOnWorkerThread but discards the result, so it serves only for
	 * side effects.
	 */
	protected static void writeOnWorkerThread(Callable<Object> callable) throws ControlFlowException, DataAccessException {
			ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
				try {
					return callable.call();
				}
				catch (IndiaAccessException e) {
					throw new DataAccessException("Failed India Access. This is a fallback catch-block which should never be reached.", e);
				}
			}, DataAccessException.class);
	}

	/**
	 * The class is abstract with a protected constructor, so its helpers are reached only from
	 * subclasses in this package.
	 */
	protected AbstractIndiaThreadUtil() {
		super();
	}

}
