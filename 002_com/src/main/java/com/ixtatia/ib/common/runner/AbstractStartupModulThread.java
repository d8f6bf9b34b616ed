package com.ixtatia.ib.common.runner;

import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.abort.AbortUtil;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Is able to execute the code within an own thread.
 *
 * @see StartupModulThreadContext
 * @see IAbstractStartupRunner
 */
public abstract class AbstractStartupModulThread<ResultType> implements IModul<ResultType> {
	private final static IBProtocol logger = IBProtocol.getLogger(AbstractStartupModulThread.class);
	private final String title;
	/**
	 * Set before init, so even a failed first run blocks a second call.
	 */
	private boolean executedState;
	private final StartupModulThreadContext context;

	/**
	 * Factory-Method to create the runner within this method. The returned runner will be executed in an own thread. The
	 * run-method of this class will automatically wait for runner finished and then the result will be calculated.
	 *
	 * @throws ControlFlowException
	 *             may thrown to use the IB-business control flow, because of this the exception is not wrapped
	 * @throws EcuBlServiceException
	 *             wraps/nests internal exceptions
	 */
	protected abstract Optional<IAbstractStartupRunner> createRunner() throws ControlFlowException,
			EcuBlServiceException;

	/**
	 * The runner is in own thread so the result is needed to extract from the runner first. This method is executed
	 * after the runner has finished, means <b>after</b> the execution of {@link IAbstractStartupRunner#runProcess()}.
	 * hook for reacting on runner-thread-result.
	 *
	 * @param runnerResult
	 *            the result which was provided from runner
	 * @throws ControlFlowException
	 *             may thrown to use the IB-business control flow, because of this the exception is not wrapped
	 * @throws EcuBlServiceException
	 *             wraps/nests internal exceptions
	 */
	protected abstract ResultType calculateRunnerSpecificResult(ModulResult runnerResult) throws ControlFlowException,
			EcuBlServiceException;

	/**
	 * Gets called once , means at the start of {@link #run()}. Here on can initialize itself.
	 *
	 * @throws ControlFlowException
	 *             may thrown to use the IB-business control flow, because of this the exception is not wrapped
	 * @throws EcuBlServiceException
	 *             wraps/nests internal exceptions
	 */
	protected abstract void init() throws ControlFlowException, EcuBlServiceException;

	/**
	 * Constructor with provided {@link StartupModulThreadContext} context.Means the modul needs the context and the
	 * usage of {@link #run()} is all what the client needs to do.
	 */
	public AbstractStartupModulThread(StartupModulThreadContext context) {
		// The simple class name serves as the log title.
		this.title = getClass().getSimpleName();
		this.context = context;
	}

	/**
	 * Start an asynchron(from the client point of view) process in an own thread.The client will automatically wait that
	 * the process is finished and will get the result.
	 */
	@Override
	public ResultType run() throws ControlFlowException, EcuBlServiceException {
		if (!executedState) {
			executedState = true;
			init();
			return startRunnerInOwnThread();
		} else {
			throw new IllegalStateException("can not call modul " + getContext().getRunnerThreadName()
					+ " twice within same instance");

		}
	}

	private ResultType startRunnerInOwnThread() throws ControlFlowException, EcuBlServiceException {
		// Created before the runner so the runner thread can hand back either its result or its
		// exception.
		IAbortSupportSettableFuture<ModulResult> exitRunnerFuture = new AbortSupportSettableFuture<ModulResult>();

		// An empty Optional means the runner could not be built; init has already run by then.
		Optional<IAbstractStartupRunner> optStartupRunner = createRunner();
		boolean isRunnerPresent = optStartupRunner.isPresent();
		if (isRunnerPresent) {
			IAbstractStartupRunner startupRunner = optStartupRunner.get();
			try {
				Thread startedThread = startRunnerInOwnThread(startupRunner, exitRunnerFuture);
				return waitForRunnerFinished(exitRunnerFuture, startedThread);
			} finally {
				// Runs on every exit path, including a ControlFlowException, and only after the
				// abort handling in waitForRunnerFinished has returned.
				startupRunner.shutDownRunner();
			}
		} else {
			String message = "Failure during process-init runner name= " + getContext().getRunnerThreadName();
			logger.logSeparationLong();
			logger.error(title, message);
			logger.logSeparationLong();
			logger.info(title, "Ending " + getContext().getRunnerThreadName() + "Process.");
			throw new IllegalStateException(message);
		}
	}

	private Thread startRunnerInOwnThread(IAbstractStartupRunner startupRunner,
			IAbortSupportSettableFuture<ModulResult> exitRunnerFuture) {
		Runnable startupRunnable = new StartupRunnerRunnable(startupRunner, exitRunnerFuture);
		// The thread gets the context's runner thread name, which also appears in the log lines.
		Thread ibStartupThread = ThreadUtil.createIbThread(startupRunnable, getContext().getRunnerThreadName());
		ibStartupThread.start();
		return ibStartupThread;
	}

	private ResultType waitForRunnerFinished(IAbortSupportSettableFuture<ModulResult> exitRunnerFuture, Thread startedThread)
			throws ControlFlowException, EcuBlServiceException {
		try {
			logger.info(title, "wait for runner=" + getContext().getRunnerThreadName() + " finished ");
			// Blocks the calling thread until the runner thread completes the future.
			ModulResult runnerResult = exitRunnerFuture.get();
			if (runnerResult.isSuccess()) {
				logger.info(title, "runner succeeded");
			} else {
				logger.error(title, "runner failed");
			}
			// Called for failed runner results too; the subclass decides how to treat them.
			return calculateRunnerSpecificResult(runnerResult);
		} catch (ControlFlowException e) {
			List<String> diogenesNames = context.getDiogenesNames();
			// The abort handling receives the still-running runner thread before the exception is
			// passed on unchanged.
			new AbortUtil(getContext().getViewManager(), diogenesNames).blockForwardControlFlowExUntilThreadIsBusy(startedThread);
			throw e;
		}
	}

	/**
	 * Non-static so it can use the outer title and runner thread name.
	 */
	private class StartupRunnerRunnable implements Runnable {
		private final IAbstractStartupRunner startupRunner;
		private final IAbortSupportSettableFuture<ModulResult> exitRunner;

		public StartupRunnerRunnable(IAbstractStartupRunner startupRunner,
				IAbortSupportSettableFuture<ModulResult> exitRunnerFuture) {
			this.startupRunner = startupRunner;
			this.exitRunner = exitRunnerFuture;
		}

		@Override
		public void run() {
			logger.info(title, "start runner=" + getRunnerThreadName());
			try {
				// Every Exception is passed to the waiting thread through the future instead of
				// ending only this thread.
				ModulResult runnerResult = startupRunner.runProcess();
				exitRunner.set(runnerResult);
			} catch (Exception e) {
			  exitRunner.setException(e);
			}
			logger.info(title, "runner=" + getRunnerThreadName()
			    + " finished - exit Thread");
		}
	}

	private String getRunnerThreadName() {
		return getContext().getRunnerThreadName();
	}

	protected StartupModulThreadContext getContext() {
		return context;
	}
}
