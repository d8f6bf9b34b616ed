package com.ixtatia.ib.common.util.thread;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.time.SystemTime;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Utility class with static methods for thread handling.
 * 
 */
public final class ThreadUtil {

	private final static IBProtocol logger = IBProtocol.getLogger(ThreadUtil.class);

	public static final String registeredIbThreads="registeredIbThreads";

	/**
	 * Not final because reset replaces it.
	 */
	private static IbWorkQueueObserver workQueueStateObserver = new IbWorkQueueObserver();

	private final static String title = ThreadUtil.class.getSimpleName();

	private ThreadUtil() {

	}

	/**
	 * Resets the internal ThreadUtils representation.
	 */
	public static void reset() {
		logger.info(title, "reset IbWorkQueueObserver");
		// Wrappers read this static field when they run, so tasks already queued report their
		// start and finish to the new observer, while their planned entries stay with the old one.
		workQueueStateObserver = new IbWorkQueueObserver();
	}

	/**
	 * Check whether errors are detected
	 * 
	 * @return true if errors are detected
	 */
	public static boolean checkWorkerQueueErrors() {
		return workQueueStateObserver.checkErrors(true);
	}

	/**
	 * Check whether Ib work tasks are still pending or running
	 * 
	 * @return true if Ib work task are still active
	 */
	static boolean isWorkerQueueBusyWithIbRunnables() {
		return workQueueStateObserver.hasUnFinishedObjects();
	}

	/**
	 * Executes the caller on the India worker thread. This method blocks the current thread and returns in the end
	 * also the object returned by the runnable.
	 * 
	 * @param <T>
	 *            the specific type
	 * @param callable
	 *            the callable that is executed on the indian worker thread
	 * @return the object from the callable. Keep in Mind that the callable needs to be finished prior to this return
	 * @throws ControlFlowException
	 */
	public static <T> T ensureOnWorkerThreadAndBlockingCurrentThread(final Callable<T> callable)
			throws ControlFlowException {
		return ensureOnWorkerThreadAndBlockingCurrentThread(callable, null);
	}

	public static <T, E extends Exception> T ensureOnWorkerThreadAndBlockingCurrentThread(final Callable<T> callable,
			final Class<E> throwRequiredClass) throws E, ControlFlowException {
		return ensureOnWorkerThreadAndBlockingCurrentThread(callable, throwRequiredClass, null);
	}

	/**
	 * Executes the callable on the worker thread and blocks the current thread until it is finished. On the worker
	 * thread itself the callable is executed directly.
	 * 
	 * @return the object returned by the callable
	 * @throws E
	 * @throws E1
	 * @throws ControlFlowException
	 */
	public static <T, E extends Exception, E1 extends Exception> T ensureOnWorkerThreadAndBlockingCurrentThread(
			final Callable<T> callable, final Class<E> throwRequiredClass1, final Class<E1> throwRequiredClass2)
					throws E, E1, ControlFlowException {

		// Runs inline on the worker thread. Queuing the task and then blocking this same thread on
		// the future would wait for work that only this thread can run.
		if (isWorkThread()) {
			// for observing the India worker queue we execute now the object
			// directly
			workQueueStateObserver.notifyExecutedObjectImmediately(callable);
			// The observer is keyed by the callable itself, as in the queued path where
			// getWorkerQueueObjectToObserve unwraps BlockingCallableRunnable, so planned, started
			// and left notifications all refer to one object.
			final WrappedWorkerQueueObservedCallable<T> wrappedCallable = new WrappedWorkerQueueObservedCallable<>(
					callable);
			try {
				// we are on the work thread
				return wrappedCallable.call();
			} catch (final Exception ex) {
				// Propagater may rethrow ex when it matches one of the two classes; if it returns,
				// the exception leaves wrapped in a RuntimeException.
				Propagater.propagate(ex, throwRequiredClass1, throwRequiredClass2);
				throw new RuntimeException(ex);
			}
		} else {
			final IAbortSupportSettableFuture<T> abortSupportFuture = new AbortSupportSettableFuture<>();
			
			// Always queued with the busy indicator and observed; the result or exception arrives
			// through abortSupportFuture, which BlockingCallableRunnable fills.
			ensureOnWorkerThread(new BlockingCallableRunnable<>(callable, abortSupportFuture), true, true);

			// this call joins background thread so in the end we wait till the
			// callable is executed and get back the
			// object
			// or the occured exception
			return abortSupportFuture.get(throwRequiredClass1, throwRequiredClass2);
		}
	}

	/**
	 * Executes the caller on the India worker thread.
	 * 
	 * @param runnable
	 *            the runnable that is executed.
	 */
	public static void ensureOnWorkerThread(final Runnable runnable) {
		// Observed, but without the busy indicator.
		ensureOnWorkerThread(runnable, false, true);
	}

	public static void ensureOnWorkerThread(final Runnable runnable, final boolean showBusy,
			final boolean useWorkQueueObserver) {
		// From the worker thread the runnable completes before this returns; from any other thread
		// it is only queued and this returns at once.
		if (isWorkThread()) {
			runImmediately(runnable, useWorkQueueObserver);
		} else {
			ensureOnWorkerThreadRunLater(runnable, showBusy, useWorkQueueObserver);
		}
	}

	private static void runImmediately(final Runnable runnable, final boolean useWorkQueueObserver) {
		if (useWorkQueueObserver) {
			// we call here through the indirection an immedialte run so
			// remember it for observing
			workQueueStateObserver.notifyExecutedObjectImmediately(runnable);
			final WrappedWorkerQueueObservedRunnable wrappedRunnable = new WrappedWorkerQueueObservedRunnable(runnable);
			wrappedRunnable.run();
		} else {
			// Unobserved: the runnable is called bare and its exceptions reach the caller
			// untouched.
			runnable.run();
		}
	}

	private static void ensureOnWorkerThreadRunLater(final Runnable runnable, final boolean showBusy,
			final boolean useWorkQueueObserver) {
		if (useWorkQueueObserver) {
			// we execute later on the thread so remember the observed object
			workQueueStateObserver.notifyPlannedObject(ThreadUtil.getWorkerQueueObjectToObserve(runnable));
			WorkUtilities.runLater(new WrappedWorkerQueueObservedRunnable(runnable), showBusy);
		} else {
			logger.trace(title, String.format("%s - %s", "ensure runnable is executed on worker thread",
					"run later without workQueueStateObserver"));
			// no Workqueue observation
			WorkUtilities.runLater(runnable, showBusy);
		}
	}

	/**
	 * Starts the communication on the worker thread, blocking the current thread if needed.
	 * 
	 * @param asam3dLink the business link within Asam3d
	 * @param tacticContext the context
	 * @param tacticModel the model
	 * @throws CommunicationException the communication exception indicate the problem with the communication
	 * @throws ControlFlowException the Controlflow exception
	 * 
	 */
	public static void startComm(final ICAsam3dLink asam3dLink, final TacticContext tacticContext,
			final TacticModel tacticModel) throws CommunicationException, ControlFlowException {
		// On the worker the call is made directly, without observer notifications, and
		// CommunicationException propagates unchanged.
		if (isWorkThread()) {
			logger.info(title, "executes startComm immediately on worker");
			FuSoKoComm.startCommEx(asam3dLink, tacticContext, tacticModel);
		} else {
			logger.info(title, "executes startComm on the india worker thread by blocking current Thread");
			final Callable<Void> startCommCallable = createStartCommFutureCallable(asam3dLink, tacticContext,
					tacticModel);

			// Passing CommunicationException.class lets that type reach the caller as itself
			// rather than wrapped.
			ensureOnWorkerThreadAndBlockingCurrentThread(startCommCallable, CommunicationException.class);
		}
	}

	private static Callable<Void> createStartCommFutureCallable(final ICAsam3dLink asam3dLink,
			final TacticContext tacticContext, final TacticModel tacticModel) {
		return () -> {
			FuSoKoComm.startCommEx(asam3dLink, tacticContext, tacticModel);
			return null;
		};
	}

	/**
	 * Stops the communication on the worker thread, blocking the current thread if needed.
	 * 
	 * @param asam3dLink the business link within Asam3d
	 * @param tacticContext the context
	 * @param tacticModel the model
	 * @throws CommunicationException the communication exception indicate the problem with the communication
	 * @throws ControlFlowException the Controlflow exception
	 * 
	 */
	public static void stopComm(final ICAsam3dLink asam3dLink, final TacticContext tacticContext,
			final TacticModel tacticModel) throws CommunicationException, ControlFlowException {

		if (WorkUtilities.isWorkThread()) {
			logger.debug(title, "executes stopComm immediately on worker");

			FuSoKoComm.stopCommEx(asam3dLink, tacticContext, tacticModel);
		} else {
			logger.debug(title, "executes stopComm on the india worker thread by blocking current Thread");
			final Callable<Void> stopCommCallable = createStopCommCallable(asam3dLink, tacticContext, tacticModel);

			ensureOnWorkerThreadAndBlockingCurrentThread(stopCommCallable, CommunicationException.class);
		}
	}

	private static Callable<Void> createStopCommCallable(final ICAsam3dLink asam3dLink,
			final TacticContext tacticContext, final TacticModel tacticModel) {
		return () -> {
			FuSoKoComm.stopCommEx(asam3dLink, tacticContext, tacticModel);
			return null;
		};
	}

	/**
	 * Create an IbThread. This method fetches the session ID or in case of missing session ID, generates own based on
	 * the timestamp.
	 * 
	 * @param runnable the runnable being executed in created thread
	 * @param beautifiedThreadName the first descriptor of the thread name
	 * @return the created IbThread
	 * @see ThreadUtil#createIbThreadName(String, String, String)
	 */
	public static IbThread createIbThread(final Runnable runnable, final String beautifiedThreadName) {
		final IbThreadInfo info = createIbThreadInfoWithOptionalSessionId(beautifiedThreadName);
		return createIbThread(runnable, info);
	}

	/**
	 * Create an IbThread from the given naming details.
	 * 
	 * @param runnable the runnable being executed in created thread
	 * @param info instance encapsulating naming details including timestamp and beautified name of thread
	 * @return the created IbThread
	 */
	public static IbThread createIbThread(final Runnable runnable, final IbThreadInfo info) {
		logger.info("create an Ib Thread" + info);
		return new IbThread(runnable, info);
	}

	/**
	 * Allows creating ID for timer threads based on optionally available session ID and the beautified name specified.
	 * 
	 * Example: Timer_120068_(CAN->Baujahr)(EDR) (where 120068 represents session ID and other details represent
	 * id/name/version of tactic along with sub test name(s) separated by CAN
	 *
	 * The thread name contains three parts:<br>
	 * - Timer hard coded<br>
	 * - session id from thread<br>
	 * - and beautifiedThreadName given by caller<br>
	 * 
	 * @see ThreadUtil#createIbThreadName(String, String, String)
	 * 
	 * @param beautifiedThreadName
	 *            the first descriptor of the thread name (for eg - id/name/version of tactic along with sub test
	 *            name(s) separated by CAN
	 * @return the thread name consisting of the constant and the beautified name, also contains session ID if
	 *         available
	 */
	public static String createIbTimerThreadName(final String beautifiedThreadName) {
		return createIbTimerThreadName(beautifiedThreadName, null);
	}

	public static String createIbTimerThreadName(final String beautifiedThreadName, final String diogenesName) {
		return createIbThreadName("Timer", beautifiedThreadName, diogenesName);
	}

	/**
	 * Allows creating ID for timer threads based on optionally available session ID and the beautifiedThreadName
	 * specified.
	 * 
	 * Example: Timer_120068_(CAN->Baujahr)(EDR) (where 120068 represents session ID and other details represent
	 * id/name/version of tactic along with sub test name(s) separated by CAN
	 *
	 * The thread name contains three parts:<br>
	 * - masterName<br>
	 * - session id from thread<br>
	 * - and beautifiedThreadName given by caller<br>
	 * 
	 * @param masterName
	 *            the name for prefix and sub names
	 * @param beautifiedThreadName
	 *            the extra name
	 * @return String the full thread name
	 */
	public static String createIbThreadName(final String masterName, final String beautifiedThreadName,
			final String diogenesName) {
		final IbThreadInfo ibThreadInfo = createIbThreadInfoWithOptionalSessionId(beautifiedThreadName, diogenesName);
		// Example: masterName "Timer" yields "Timer_" followed by whatever calculateIbThreadName
		// returns.
		return masterName + "_" + ibThreadInfo.calculateIbThreadName();
	}

	/**
	 * Create an IbThreadInfo instance for the beautified thread name specified.
	 * 
	 * @param beautifiedName
	 *            the base descriptor of the thread name
	 * @return instance encapsulating naming details including timestamp and beautified name of thread
	 */
	public static IbThreadInfo createIbThreadInfoWithOptionalSessionId(final String beautifiedName) {
		return createIbThreadInfoWithOptionalSessionId(beautifiedName, null);
	}

	/**
	 * Create an IbThreadInfo instance for the beautified thread name specified.
	 * 
	 * @param beautifiedName
	 *            the base descriptor of the thread name
	 * @param diogenesName
	 *            the base descriptor of the same in Asam. Null if not present
	 * @return instance encapsulating naming details including timestamp and beautified name of thread
	 */
	public static IbThreadInfo createIbThreadInfoWithOptionalSessionId(final String beautifiedName,
			final String diogenesName) {
		final IbThreadInfo ibThreadInfo = new IbThreadInfo(beautifiedName, diogenesName);
		// use the session ID if available - else use timestamp
		final Optional<String> optionalThreadSessionId = getOptionalThreadSessionId(beautifiedName);
		if (optionalThreadSessionId.isPresent()) {
			ibThreadInfo.setSessionId(optionalThreadSessionId.get());
		} else {
			logger.warn("generate an own sessionId - We found no session Id for the thread=" + beautifiedName);
			// The fallback ID is the wall clock in milliseconds as text, for example 42 gives
			// "42"; threads named within the same millisecond share it.
			final String genratedSessionId = String.valueOf(SystemTime.wallClockMillis());
			ibThreadInfo.setSessionId(genratedSessionId);
		}
		return ibThreadInfo;
	}

	/**
	 * Precedence is session ID, then the session creation timestamp, then empty; each is null when
	 * no BusinessLayerService is registered.
	 */
	private static Optional<String> getOptionalThreadSessionId(final String beautifiedName) {
		if (getIbSessionId() != null) {
			return Optional.ofNullable(getIbSessionId());
		}
		if (getTimestampOfSessionCreation() != null) {
			return Optional.ofNullable(getTimestampOfSessionCreation());
		}
		logger.debug("We found no Session Id for the thread=" + beautifiedName);
		return Optional.empty();
	}

	/**
	 * Test if the current running thread is a SWT work thread.
	 * 
	 * @return <b>true</b> = the current thread is a SWT work thread<br>
	 *         <b>false</b> = the current thread is NOT a SWT work thread.
	 */
	public static boolean isWorkThread() {
		return WorkUtilities.isWorkThread();
	}

	/**
	 * Blocks the JAVA tread because of a delay.
	 * 
	 * @param delay delay time in ms
	 * @return true: delay completed, false: execution of delay was interrupted.
	 *
	 */
	public static boolean doDelay(final long delay) {

		boolean retVal = false;

		// A delay of zero or less returns false at once without sleeping, the same value as an
		// interruption.
		if (delay > 0) {
			logger.trace(title, "Start waiting [ms]: " + delay);

			try {
				Thread.sleep(delay);
				retVal = true;
			} catch (InterruptedException e) {
				final String errorText = "Delay was interrupted.";
				logger.error(title, errorText, e);
			}
			logger.trace(title, "Stop waiting." + delay);
		}

		return retVal;
	}

	/**
	 * Unwraps BlockingCallableRunnable so the observer tracks the caller's callable, the same
	 * object notified in the immediate path.
	 */
	private static Object getWorkerQueueObjectToObserve(final Runnable runnable) {
		if (runnable instanceof BlockingCallableRunnable<?>) {
			final Callable<?> callable = ((BlockingCallableRunnable<?>) runnable).getCallable();
			return callable;
		} else {
			return runnable;
		}
	}

	/**
	 * Checks if a thread is busy
	 * 
	 * @param thread
	 *            the thread to check
	 * @return true if thread is busy
	 */
	public static boolean isThreadBusy(final Thread thread) {
		final Thread.State state = thread.getState();
		final boolean isBusy = getBusyState(state);
		if (isBusy) {
			logger.debug(state.name());
		}
		return isBusy;
	}

	/**
	 * calculates if thread is in a busy state or not
	 * 
	 * @param state
	 *            the state of a thread
	 * @return true - if thread is in any state except WAITING or TERMINATED<br>
	 *         false - if thread is in WAITING or TERMINATED state<br>
	 */
	private static boolean getBusyState(final Thread.State state) {
		// Only WAITING and TERMINATED count as idle. TIMED_WAITING, such as a thread sleeping in
		// doDelay, counts as busy, and so does NEW; default covers enum constants not listed here.
		boolean isBusy = false;
		switch (state) {
		case NEW:
			isBusy = true;
			break;
		case RUNNABLE:
			isBusy = true;
			break;
		case BLOCKED:
			isBusy = true;
			break;
		case WAITING:
			isBusy = false;
			break;
		case TIMED_WAITING:
			isBusy = true;
			break;
		case TERMINATED:
			isBusy = false;
			break;
		default:
			isBusy = true;
			break;
		}

		return isBusy;
	}

	/**
	 * Finds a thread on base of a thread name.
	 * 
	 * @param nameThread
	 *            the thread name to find
	 * @return the thread or an empty Optional if thread name is not found
	 */
	public static Optional<Thread> getThreadByName(final String nameThread) {
		// Searches a snapshot of live threads, matching the plain name first, then the IbThread
		// name; with duplicate names the thread returned depends on set iteration order.
		final Set<Thread> threadSet = Thread.getAllStackTraces().keySet();

		for (final Thread thread : threadSet) {
			if (thread.getName().equals(nameThread)) {
				return Optional.ofNullable(thread);
			} else if (thread instanceof IbThread) {
				if (((IbThread) thread).getIbName().equals(nameThread)) {
					return Optional.ofNullable(thread);
				}
			}
		}

		return Optional.empty();
	}

	private static String getTimestampOfSessionCreation() {
		return getBlService().isPresent() ? getBlService().get().getIbSession().getTimestampOfSessionCreation() : null;
	}

	private static String getIbSessionId() {
		return getBlService().isPresent() ? getBlService().get().getIbSession().getSessionId() : null;
	}

	private static Optional<BusinessLayerService> getBlService() {
		return ServiceRegistry.INSTANCE.getOptionalService(BusinessLayerService.class);
	}

	/**
	 * Wraps a runnable and reports its start, finish, failure and leave to the work queue observer. Runtime
	 * exceptions are logged and rethrown.
	 */
	private static class WrappedWorkerQueueObservedRunnable implements Runnable {
		private final Object observedObject;
		private final Runnable runnable;

		WrappedWorkerQueueObservedRunnable(final Runnable runnable) {
			this.runnable = runnable;
			// Computed once so every notification of one run uses the same object.
			observedObject = getWorkerQueueObjectToObserve(runnable);
		}

		@Override
		public void run() {
			// notifyLeaveObject runs in finally for every outcome, including an Error, which is
			// reported neither as finished nor as failed.
			try {
				workQueueStateObserver.notifyStartedObject(observedObject);
				runnable.run();
				workQueueStateObserver.notifyFinishedObject(observedObject);
			} catch (final RuntimeException r) {
				workQueueStateObserver.notifyFinishedObjectWithThrowable(observedObject, r);
				logger.warn(r.getMessage(), r);
				
				// Rethrown after logging so the caller still sees the failure.
				throw r;
			} finally {
				workQueueStateObserver.notifyLeaveObject(observedObject);
			}
		}
	}

	private static class WrappedWorkerQueueObservedCallable<T> implements Callable<T> {
		private final Callable<T> callable;

		WrappedWorkerQueueObservedCallable(final Callable<T> callable) {
			this.callable = callable;
		}

		@Override
		public T call() throws Exception {
			// Only a RuntimeException is reported as failed. A checked exception from the callable
			// skips both finished notifications and reaches the caller after the leave
			// notification in finally.
			try {
				workQueueStateObserver.notifyStartedObject(callable);
				final T result = callable.call();
				workQueueStateObserver.notifyFinishedObject(callable);

				return result;
			} catch (final RuntimeException re) {
				workQueueStateObserver.notifyFinishedObjectWithThrowable(callable, re);
				logger.warn(re.getMessage(), re);
				throw re;
			} finally {
				workQueueStateObserver.notifyLeaveObject(callable);
			}
		}
	}

	/**
	 * helper class which allows to put a runnable into a sync execution and consume the exception for the future
	 * with an joining till the background thread is executed to make use of it as
	 * a call thread which allows an io block. The get methods allows to get the wrapped exception and also an normal one. The throwRequiredException  allows
	 * in the case of an get error call which match exception type that it is rethrown otherwise an runtime exception is thrown which  wrapps the normal exception
	 */
	private static class BlockingCallableRunnable<T> implements Runnable {
		private final IAbortSupportSettableFuture<T> future;
		private final Callable<T> callable;

		BlockingCallableRunnable(final Callable<T> callable, final IAbortSupportSettableFuture<T> future) {
			this.callable = callable;
			this.future = future;
		}

		@Override
		public void run() {
			// Every Exception from the callable is stored in the future instead of thrown, so the
			// caller blocked in get receives it. The surrounding observed wrapper therefore always
			// sees a normal finish.
			try {
				future.setRunningInWorkerQueue();
				future.set(getCallable().call());
			} catch (final Exception e) {
				future.setException(e);
				logger.warn(e.getMessage(), e);
			}
		}

		public Callable<T> getCallable() {
			return callable;
		}
	}
}
