/*
 * Runs tasks on a single worker queue reached through WorkUtilities, and Swing tasks on the event
 * dispatch thread, running a task inline when the caller is already on the target thread. Tasks
 * sent through the observed paths are wrapped so that the shared static IbWorkQueueObserver is
 * told when each one is planned, started, finished (normally or with an exception) and left, and
 * isWorkerQueueBusyWithIbRunnables reads that observer back. Blocking calls pair a
 * BlockingCallableRunnable with a settable future: the runnable is queued, the worker stores the
 * result or throwable in the future, and the caller then takes the outcome from the future's get.
 * startComm and stopComm send the FuSoKoComm calls down this blocking path, and the remaining
 * helpers inspect JVM threads by name and state or pause the caller.
 */
package com.ixtatia.flashtactic.common.util.thread;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ThreadUtil
{
	private static final Logger logger = LogManager.getLogger(ThreadUtil.class);
	public static final String registeredIbThreads = "registeredIbThreads";
	public static final String mainRunner = "MainRunner";
	public static final String flashRunner = "FlashRunner";
	public static final String vpRunner = "VpRunner";
	public static final String scnRunner = "ScnRunner";

	/**
	 * Not final because reset swaps it. The wrappers read this static field when they run, not
	 * when they are built, so a task planned before a reset reports its start, finish and leave to
	 * the new instance.
	 */
	private static IbWorkQueueObserver workQueueStateObserver = new IbWorkQueueObserver();

	private ThreadUtil()
	{
		// utility class, not to be instantiated
	}

	/**
	 * Resets the WorkQueueStateObserver.
	 */
	public static void reset()
	{
		logger.info("reset IbWorkQueueObserver");
		// The old instance and everything it tracked is dropped, so
		// isWorkerQueueBusyWithIbRunnables reports only tasks known to the new instance.
		workQueueStateObserver = new IbWorkQueueObserver();
	}

	public static boolean isWorkerQueueBusyWithIbRunnables()
	{
		return workQueueStateObserver.hasUnFinishedObjects();
	}

	/**
	 * be very careful with this method: when called from the worker thread queue, there will be a dead lock caused by the postAndWait of the dialogs it. In
	 * this cases the callable will executed immediately
	 *
	 * @throws ControlFlowException
	 */
	public static <T> T ensureOnWorkerThreadAndBlockingCurrentThread(Callable<T> callable) throws ControlFlowException
	{
		return ensureOnWorkerThreadAndBlockingCurrentThread(callable, null);
	}

	/**
	 * The exception class may be null, as the one-argument overload passes. It is only handed on
	 * to the three-argument overload.
	 */
	public static <T, E extends Exception> T ensureOnWorkerThreadAndBlockingCurrentThread(Callable<T> callable, Class<E> throwRequiredClass)
			throws E, ControlFlowException
	{
		return ensureOnWorkerThreadAndBlockingCurrentThread(callable, throwRequiredClass, null);
	}

	public static <T, E extends Exception, E1 extends Exception> T ensureOnWorkerThreadAndBlockingCurrentThread(Callable<T> callable,
			Class<E> throwRequiredClass1, Class<E1> throwRequiredClass2) throws E, E1, ControlFlowException
	{
		// Queuing from the worker thread and then waiting would block the only thread able to run
		// the task. So the callable runs inline, reported as executed immediately and wrapped so
		// that start, finish and leave are still reported.
		if (isWorkThread())
		{
			workQueueStateObserver.notifyExecutedObjectImmediately(callable);
			WrappedWorkerQueueObservedCallable<T> wrappedCallable = new WrappedWorkerQueueObservedCallable<>(callable);
			try
			{
				return wrappedCallable.call();
			}
			catch (Throwable t) // NOSONAR
			{
				// Propagater gets the chance to rethrow t as one of the two requested classes. If
				// it returns normally, t leaves wrapped in a RuntimeException.
				Propagater.propagate(t, throwRequiredClass1, throwRequiredClass2);
				throw new RuntimeException(t);
			}
		}

		// The queued path always shows busy and uses the observer. The future is filled on the
		// worker by BlockingCallableRunnable and read here by get with the same two exception
		// classes.
		IAbortSupportSettableFuture<T> abortSupportFuture = new AbortSupportSettableFuture<>();
		ensureOnWorkerThread(new BlockingCallableRunnable<>(callable, abortSupportFuture), true, true);
		return abortSupportFuture.get(throwRequiredClass1, throwRequiredClass2);
	}

	/**
	 * Ensure the Runnable is executed on the work thread queue.
	 */
	public static void ensureOnWorkerThread(Runnable runnable)
	{
		ensureOnWorkerThread(runnable, false, true);
	}

	/**
	 * Ensure the Runnable is executed on the work thread queue.
	 */
	public static void ensureOnWorkerThread(Runnable runnable, boolean showBusy)
	{
		ensureOnWorkerThread(runnable, showBusy, true);
	}

	/**
	 * Ensure the Runnable is executed on the work thread queue.
	 */
	public static void ensureOnWorkerThread(Runnable runnable, boolean showBusy, boolean useWorkQueueObserver)
	{
		if (isWorkThread())
		{
			runImmediately(runnable, useWorkQueueObserver);
		}
		else
		{
			ensureOnWorkerThreadRunLater(runnable, showBusy, useWorkQueueObserver);
		}
	}

	private static void runImmediately(Runnable runnable, boolean useWorkQueueObserver)
	{
		// With false, no observer notification of any kind is sent, so the task never counts
		// toward isWorkerQueueBusyWithIbRunnables.
		if (useWorkQueueObserver)
		{
			workQueueStateObserver.notifyExecutedObjectImmediately(runnable);
			new WrappedWorkerQueueObservedRunnable(runnable).run();
		}
		else
		{
			runnable.run();
		}
	}

	private static void ensureOnWorkerThreadRunLater(Runnable runnable, boolean showBusy, boolean useWorkQueueObserver)
	{
		if (useWorkQueueObserver)
		{
			// Planned is reported before runLater hands the task to the worker, so it comes ahead
			// of any start notification from the worker. The key is the unwrapped object, the same
			// one the wrapper reports later.
			workQueueStateObserver.notifyPlannedObject(getWorkerQueueObjectToObserve(runnable));
			WorkUtilities.runLater(new WrappedWorkerQueueObservedRunnable(runnable), showBusy);
		}
		else
		{
			logger.debug(String.format("%s - %s", "ensure runnable is executed on worker thread", "run later without workQueueStateObserver")); //$NON-NLS-1$ //$NON-NLS-2$
			WorkUtilities.runLater(runnable, showBusy);
		}
	}

	/**
	 * Will be executed immediately if you are already on the worker thread. Otherwise the execution will be enqueued in the worker thread queue and the
	 * current thread is blocked until it has finished.
	 *
	 * @throws CommunicationException
	 * @throws ControlFlowException
	 */
	public static void startComm(final ICAsam3dLink link, final TacticContext context, final TacticModel model)
			throws CommunicationException, ControlFlowException
	{
		// Inline on the worker, startCommEx is called directly, without the observer wrappers.
		if (isWorkThread())
		{
			logger.info("executes startComm immediately on worker");
			FuSoKoComm.startCommEx(link, context, model);
		}
		else
		{
			logger.info("executes startComm on the india worker thread by blocking current Thread");
			Callable<Void> startCommCallable = createStartCommFutureCallable(link, context, model);
			// Passing CommunicationException.class lets a CommunicationException raised by
			// startCommEx on the worker reach this caller with its own type.
			ensureOnWorkerThreadAndBlockingCurrentThread(startCommCallable, CommunicationException.class);
		}
	}

	private static Callable<Void> createStartCommFutureCallable(final ICAsam3dLink link, final TacticContext context, final TacticModel model)
			throws CommunicationException, ControlFlowException
	{
		return () -> {
			FuSoKoComm.startCommEx(link, context, model);
			return null;
		};
	}

	public static void stopComm(final ICAsam3dLink link, final TacticContext context, final TacticModel model)
			throws CommunicationException, ControlFlowException
	{
		if (WorkUtilities.isWorkThread())
		{
			logger.info("executes stopComm immediately on worker");
			FuSoKoComm.stopCommEx(link, context, model);
		}
		else
		{
			logger.info("executes stopComm on the india worker thread by blocking current Thread");
			Callable<Void> stopCommCallable = createStopCommCallable(link, context, model);
			// Mirrors startComm: CommunicationException from stopCommEx reaches the caller as
			// itself.
			ensureOnWorkerThreadAndBlockingCurrentThread(stopCommCallable, CommunicationException.class);
		}
	}

	private static Callable<Void> createStopCommCallable(final ICAsam3dLink link, final TacticContext context, final TacticModel model)
			throws CommunicationException, ControlFlowException
	{
		return () -> {
			FuSoKoComm.stopCommEx(link, context, model);
			return null;
		};
	}

	public static Thread createIbThread(Runnable runnable)
	{
		// The second argument is passed as null.
		return IbWorkQueueObserver.createIbThread(runnable, null);
	}

	public static boolean isThreadIbThreadIsWaiting()
	{
		// Only the first thread whose name IbWorkQueueObserver.isIbThread accepts and that is
		// WAITING decides the result, and later matching threads are not examined. If the sleep is
		// interrupted, the error is logged and the scan moves on to the next thread.
		Set<Thread> threadSet = Thread.getAllStackTraces().keySet();
		for (Thread thread : threadSet)
		{
			boolean isIbTMainRunner = IbWorkQueueObserver.isIbThread(thread.getName());
			if (isIbTMainRunner && thread.isAlive() && Thread.State.WAITING == thread.getState())
			{
				try
				{
					Thread.sleep(1000);
					// The second look one second later, at the same thread, counts only a thread
					// still WAITING, not one that waited briefly. Example: WAITING, then RUNNABLE
					// after the sleep, returns false at once.
					if (Thread.State.WAITING == thread.getState())
					{
						return true;
					}
					else
					{
						return false;
					}
				}
				catch (InterruptedException e)
				{
					logger.error(e.getMessage(), e);
				}
			}
		}
		return false;
	}

	public static boolean isWorkThread()
	{
		return WorkUtilities.isWorkThread();
	}

	/**
	 * Pause execution.
	 */
	public static boolean doDelay(long milliSeconds)
	{
		boolean retVal = false;

		if (milliSeconds > 0)
		{
			logger.debug("Start waiting [ms]: " + milliSeconds);
			try
			{
				Thread.sleep(milliSeconds);
				retVal = true;
			}
			catch (InterruptedException e)
			{
				logger.error("Delay was interrupted.", e);
			}
			logger.debug("Stop waiting." + milliSeconds);
		}
		return retVal;
	}

	/**
	 * Unwrapping means the observer always sees the callable the caller supplied, both on the
	 * queued path and on the inline path, so planned, started and finished match on one key.
	 */
	private static Object getWorkerQueueObjectToObserve(Runnable runnable)
	{
		if (runnable instanceof BlockingCallableRunnable)
		{
			@SuppressWarnings("rawtypes")
			Callable<?> callable = ((BlockingCallableRunnable) runnable).getCallable();
			return callable;
		}

		return runnable;
	}

	/**
	 * Lets a Callable travel through the Runnable-only worker queue and hands its outcome back
	 * through the future.
	 */
	private static class BlockingCallableRunnable<T> implements Runnable // NOSONAR
	{
		private final IAbortSupportSettableFuture<T> future;
		private final Callable<T> callable;

		BlockingCallableRunnable(Callable<T> callable, IAbortSupportSettableFuture<T> future)
		{
			this.callable = callable;
			this.future = future;
		}

		@Override
		public void run()
		{
			try
			{
				// The future is marked as running in the queue before the callable starts, so this
				// happens even when the callable throws.
				this.future.setRunningInWorkerQueue();
				this.future.set(getCallable().call());
			}
			catch (Throwable t) // NOSONAR
			{
				this.future.setException(t);
			}
		}

		public Callable<T> getCallable()
		{
			return this.callable;
		}
	}

	/**
	 * Used only on the inline path of the blocking method. The queued path is observed through
	 * WrappedWorkerQueueObservedRunnable.
	 */
	private static class WrappedWorkerQueueObservedCallable<T> implements Callable<T>
	{
		private final Callable<T> callable;

		WrappedWorkerQueueObservedCallable(Callable<T> callable)
		{
			this.callable = callable;
		}

		@Override
		public T call() throws Exception
		{
			try
			{
				workQueueStateObserver.notifyStartedObject(this.callable);

				T result = this.callable.call();
				workQueueStateObserver.notifyFinishedObject(this.callable);

				return result;
			}
			catch (RuntimeException re)
			{
				workQueueStateObserver.notifyFinishedObjectWithThrowable(this.callable, re);
				throw re;
			}
			catch (Exception e)
			{
				workQueueStateObserver.notifyFinishedObjecWithCheckedException(this.callable);
				throw e;
			}
			finally
			{
				// Runs on every exit, whether normal, by exception or by Error, so each started
				// object is always reported as left.
				workQueueStateObserver.notifyLeaveObject(this.callable);
			}
		}
	}

	private static class WrappedWorkerQueueObservedRunnable implements Runnable // NOSONAR
	{
		private final Object observedObject;
		private final Runnable runnable;

		WrappedWorkerQueueObservedRunnable(Runnable runnable)
		{
			this.runnable = runnable;
			// Computed once here, so every notification from run uses the same unwrapped key that
			// ensureOnWorkerThreadRunLater reported as planned.
			this.observedObject = getWorkerQueueObjectToObserve(runnable);
		}

		@Override
		public void run()
		{
			try
			{
				workQueueStateObserver.notifyStartedObject(this.observedObject);

				this.runnable.run();
				workQueueStateObserver.notifyFinishedObject(this.observedObject);
			}
			catch (Throwable t) // NOSONAR
			{
				// Any throwable is reported and then rethrown unchanged. The try body throws only
				// unchecked types, so run needs no throws clause.
				workQueueStateObserver.notifyFinishedObjectWithThrowable(this.observedObject, t);
				throw t;
			}
			finally
			{
				workQueueStateObserver.notifyLeaveObject(this.observedObject);
			}
		}
	}

	public static boolean isThreadBusy(Thread thread)
	{
		Thread.State state = thread.getState();
		boolean isBusy = getBusyState(state);
		if (isBusy)
		{
			logger.debug(state.name());
		}
		return isBusy;
	}

	/**
	 * Only WAITING and TERMINATED count as not busy. A thread in a timed sleep (TIMED_WAITING) is
	 * busy, while one in an untimed wait is idle.
	 */
	private static boolean getBusyState(Thread.State state)
	{
		boolean isBusy = false;

		switch (state)
		{
		/** A thread that has not yet started is in this state. */
		case NEW:
			isBusy = true;
			break;
		/**
		 * A thread executing in the Java virtual machine is in this state.
		 */
		case RUNNABLE:
			isBusy = true;
			break;
		/**
		 * A thread that is blocked waiting for a monitor lock is in this state.
		 */
		case BLOCKED:
			isBusy = true;
			break;
		/**
		 * A thread that is wating for a notification of another thread to perform an action is in this state.
		 */
		case WAITING:
			isBusy = false;
			break;
		/**
		 * A thread that is waiting for another thread to perform an action for up to a specified waiting time is in this state.
		 */
		case TIMED_WAITING:
			isBusy = true;
			break;
		/**
		 * A thread that has exited is in this state.
		 */
		case TERMINATED:
			isBusy = false;
			break;
		default:
			isBusy = true;
		}

		return isBusy;
	}

	public static Optional<Thread> getThreadByName(String name)
	{
		// Thread names need not be unique. With duplicates, which thread is returned depends on
		// the set's iteration order. A null name matches no thread and gives an empty result.
		Set<Thread> threadSet = Thread.getAllStackTraces().keySet();
		Iterator<Thread> iterator = threadSet.iterator();
		while (iterator.hasNext())
		{
			Thread thread = iterator.next();
			if (thread.getName().equals(name))
			{
				return Optional.ofNullable(thread);
			}
		}
		return Optional.empty();
	}

	public static void invokeAndWait(final Runnable what)
	{
		// On the event dispatch thread the task runs inline, because invokeAndWait cannot be
		// called from that thread.
		if (SwingUtilities.isEventDispatchThread())
		{
			invokeWithLogging(what, "invokeAndWait"); //$NON-NLS-1$
		}
		else
		{
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{
					@Override
					public void run()
					{
						invokeWithLogging(what, "invokeAndWait"); //$NON-NLS-1$
					}
				});
			}
			catch (InterruptedException | InvocationTargetException e)
			{
				logger.error("Error in EDT (invokeAndWait)", e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Logs and swallows RuntimeExceptions from the task. Errors still propagate.
	 */
	private static void invokeWithLogging(final Runnable what, final String invocationType)
	{
		try
		{
			what.run();
		}
		catch (RuntimeException e)
		{
			logger.error("Error in EDT (" + invocationType + ")", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public static void invokeAndWaitTolerant(final Runnable what)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			// Unlike invokeAndWait, on the event dispatch thread the task runs without
			// invokeWithLogging, so its RuntimeExceptions reach the caller. Off that thread it
			// behaves exactly like invokeAndWait.
			what.run();
		}
		else
		{
			invokeAndWait(what);
		}
	}
}
