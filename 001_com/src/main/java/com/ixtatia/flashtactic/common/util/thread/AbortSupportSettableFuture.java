/*
 * Wraps a Guava SettableFuture so that an abort from the abort service ends a wait on it with a
 * ControlFlowException. The constructor registers the instance as abort listener when the registry
 * supplies an abort service, and get blocks on the future and then removes that listener. abort
 * either fails the future at once or, after setRunningInWorkerQueue was called, caches the
 * exception. In that case the next set or setException delivers the cached exception instead of
 * the task's own outcome.
 */
package com.ixtatia.flashtactic.common.util.thread;

import com.ixtatia.flashtactic.services.abort.IAbortListener;
import com.ixtatia.flashtactic.services.abort.IAbortService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.google.common.util.concurrent.SettableFuture;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Settable future that registers itself at the abort service. An abort is forwarded immediately, or, for tasks
 * running in the worker queue, cached and forwarded once the task sets its result or exception.
 */
public class AbortSupportSettableFuture<V> implements IAbortSupportSettableFuture<V>, IAbortListener
{

	private static final Logger logger = LogManager.getLogger(AbortSupportSettableFuture.class);
	private final SettableFuture<V> future;
	/**
	 * Empty until abort runs in worker-queue mode; once filled, set and setException deliver this
	 * exception and ignore their own argument.
	 */
	protected Optional<ControlFlowException> cachedControlFlowException = Optional.<ControlFlowException>empty();
	/**
	 * Passed to the abort service on registration; afterwards it changes only in cancel and is
	 * read only for the log text built by getInfo.
	 */
	private boolean forceImmediatelyAbort;

	/**
	 * Set by setRunningInWorkerQueue and never cleared; this flag alone picks the branch in abort.
	 */
	private boolean isRunningInWorkerQueue;

	public AbortSupportSettableFuture()
	{
		this(SettableFuture.<V>create(), false);
	}

	public AbortSupportSettableFuture(SettableFuture<V> future)
	{
		this(future, false);
	}

	public AbortSupportSettableFuture(boolean forceImmediatelyAbort)
	{
		this(SettableFuture.<V>create(), forceImmediatelyAbort);
	}

	/**
	 * Registration happens here, so the listener exists from construction until a get call
	 * finishes; when the registry has no abort service, the instance behaves as a plain settable
	 * future.
	 */
	private AbortSupportSettableFuture(SettableFuture<V> future, boolean forceImmediatelyAbort)
	{
		this.future = future;
		this.forceImmediatelyAbort = forceImmediatelyAbort;
		if (getOptionalAbortService().isPresent())
		{
			getOptionalAbortService().get().addAbortListener(this, forceImmediatelyAbort);
		}
	}

	/* (non-Javadoc)
	 * @see com.ixtatia.flashtactic.common.util.thread.IAbortSupportSettableFuture#setRunningInWorkerQueue()
	 */
	@Override
	public void setRunningInWorkerQueue()
	{
		isRunningInWorkerQueue = true;
	}

	/**
	 * If an abort was cached, value is discarded and the future fails with the cached exception,
	 * so a caller of get sees the abort rather than the result.
	 */
	@SuppressWarnings("null")
	@Override
	public void set(V value)
	{
		logger.debug("set() Task finished with result" + getClass().getSimpleName() + getInfo());
		if (cachedControlFlowException.isPresent())
		{
			forwardCachedException(cachedControlFlowException.get());
		}
		else
		{
			future.set(value);
		}
	}

	@Override
	public boolean setException(Throwable throwable)
	{
		logger.debug("setException() Task finished with exception" + getInfo(), throwable);
		if (cachedControlFlowException.isPresent())
		{
			return forwardCachedException(cachedControlFlowException.get());
		}
		else
		{
			return future.setException(throwable);
		}
	}

	@Override
	public V get() throws ControlFlowException
	{
		return get(null, null);
	}

	@Override
	public <E extends Exception> V get(Class<E> throwRequiredExecption) throws ControlFlowException, E
	{
		return get(throwRequiredExecption, null);
	}

	/**
	 * Either class argument may be null, because Propagater skips a null type; get() therefore
	 * rethrows only ControlFlowException and RuntimeException as they are. The listener is removed
	 * in finally, so it goes away whether the wait returns or throws.
	 */
	@Override
	public <E1 extends Exception, E2 extends Exception> V get(Class<E1> throwRequiredExecption1, Class<E2> throwRequiredExecption2)
			throws ControlFlowException, E1, E2
	{
		try
		{
			logger.debug("get() - waitForResult() until task finished");
			return waitForResult(future, throwRequiredExecption1, throwRequiredExecption2);
		}
		finally
		{
			if (getOptionalAbortService().isPresent())
			{
				getOptionalAbortService().get().removeAbortListener(this);
			}
		}

	}

	@Override
	public void abort(ControlFlowException ctException)
	{
		logger.warn("callable was aborted via tab Change" + getClass().getSimpleName() + getInfo(), ctException);
		if (isRunningInWorkerQueue)
		{
			logger.info("abort and wait after worker  Queue finished");
			abortAndWaitUntilCallerHasFinished(ctException);
		}
		else
		{
			logger.info("abort immediately");
			abortImmediately(ctException);
		}
	}

	@Override
	public void cancel(ControlFlowException ctException)
	{
		logger.warn("callable was canceled" + getClass().getSimpleName() + getInfo(), ctException);
		// The flag is only reported by getInfo; the branch abort takes still depends on
		// isRunningInWorkerQueue alone.
		forceImmediatelyAbort = true;
		abort(ctException);
	}

	private String getInfo()
	{
		boolean isWorkerQueueBusy = ThreadUtil.isWorkerQueueBusyWithIbRunnables();
		String info = " workerQueue is Busy = " + isWorkerQueueBusy + ",isRunningInWorkerQueue=" + isRunningInWorkerQueue + ", forceImmediatelyAbort="
				+ forceImmediatelyAbort;
		return info;
	}

	/**
	 * Turns the IllegalStateException thrown by ServiceRegistry into an empty Optional; every call
	 * queries the registry again.
	 */
	private static Optional<IAbortService> getOptionalAbortService()
	{
		try
		{
			return Optional.of(ServiceRegistry.INSTANCE.getService(IAbortService.class));
		}
		catch (IllegalStateException ise)
		{
			return Optional.empty();
		}
	}

	private <R, E1 extends Exception, E2 extends Exception> R waitForResult(SettableFuture<R> resultFuture, Class<E1> propagateExecption1,
			Class<E2> propagateExecption2) throws ControlFlowException, E1, E2
	{
		R result = null;
		try
		{
			// future.get wraps a failure in ExecutionException, and Propagater walks the cause
			// chain to find a ControlFlowException, E1, E2 or RuntimeException. Anything not
			// rethrown there, for example an interrupt or another checked exception, is wrapped in
			// a RuntimeException.
			result = resultFuture.get();
		}
		catch (final Throwable t)
		{
			Propagater.propagate(t, propagateExecption1, propagateExecption2);
			throw new RuntimeException(t);
		}
		return result;
	}

	/**
	 * Only stores the exception; the future stays open until the task calls set or setException,
	 * and that call forwards it.
	 */
	private void abortAndWaitUntilCallerHasFinished(ControlFlowException ctException)
	{
		// forwarded later by set() or setException()
		cachedControlFlowException = Optional.<ControlFlowException>of(ctException);
		logger.warn(
				"this is a planned Ib WorkerQueue Task => => we give the current worker queue time to finish before we forward the abort exeption",
				ctException);

	}

	private void abortImmediately(ControlFlowException ctException)
	{
		logger.info("There are no planned Ib WorkerQueue Tasks => immediatly forward ControlFlowException=", ctException);
		// Goes through setException, which checks the cache first; with nothing cached the future
		// fails with ctException at once.
		setException(ctException);
	}

	private boolean forwardCachedException(ControlFlowException controlFlowException)
	{
		logger.warn("setException() callable was aborted via AbortService=> now forward the cached ControlFlowException=",
				cachedControlFlowException.get());
		return future.setException(controlFlowException);
	}
}
