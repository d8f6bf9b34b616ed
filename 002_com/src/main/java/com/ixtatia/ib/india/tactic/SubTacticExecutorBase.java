/*
 * Runs sub-tactics on a worker thread, either asynchronously with a caller's listener or
 * synchronously by making the caller wait for the outcome. Every synchronous overload ends in
 * syncExecuteOnWorkerBlockingIbThread, which wraps a settable future in a listener and reuses the
 * asynchronous path. The asynchronous path builds an ExecuteRunnable that opens a sub-tactic
 * context supplied by the subclass, runs the optional preparation, enables context help and starts
 * the executable. RunnableTacticListener sits between the executable and the caller's listener: it
 * opens a log book entry up front and finalizes it on completion or exception.
 */
package com.ixtatia.ib.india.tactic;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.extensions.MissingLogBookException;
import com.ixtatia.ib.common.logbook.extensions.ScopeEnum;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.india.TacticData;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.Optional;

/**
 * The class {@link SubTacticExecutorBase} implements functionality common for all reference implementations
 * of the {@link ISubTacticExecutor} service.
 */
abstract class SubTacticExecutorBase implements ISubTacticExecutor {

	private static final IBProtocol logger = IBProtocol.getLogger(SubTacticExecutorBase.class);

	/**
	 * @see ISubTacticExecutor#executeTacticSync(Executable, SubTacticPreparation)
	 */
	@Override
	public TacticResult executeTacticSync(final Executable executable, final SubTacticPreparation runBeforeExecuteTactic) throws TacticException, ControlFlowException {
		return syncExecuteOnWorkerBlockingIbThread(executable, runBeforeExecuteTactic);
	}

	/**
	 * @see ISubTacticExecutor#executeTacticSync(Executable)
	 */
	@Override
	public TacticResult executeTacticSync(final Executable tactic) throws TacticException, ControlFlowException {
		// A null preparation is allowed; ExecuteRunnable.run skips it.
		return executeTacticSync(tactic, null);
	}

	/**
	 * @see ISubTacticExecutor#executeTacticSync(TacticData)
	 */
	@Override
	public TacticResult executeTacticSync(final TacticData tacticData) throws ControlFlowException, TacticException {
		return executeTacticSync(tacticData.getExecutable(), null);
	}

	/**
	 * @see ISubTacticExecutor#executeTacticSync(TacticData, SubTacticPreparation)
	 */
	@Override
	public TacticResult executeTacticSync(final TacticData tacticData, final SubTacticPreparation subTacticPreparation) throws ControlFlowException, TacticException {
		return executeTacticSync(tacticData.getExecutable(), subTacticPreparation);
	}

	/**
	 * @see ISubTacticExecutor#executeTactic(Executable, TacticListener, SubTacticPreparation)
	 */
	@Override
	public void executeTactic(final Executable executable, final TacticListener listenerFromCaller, final SubTacticPreparation runBeforeExecuteTactic) {
		// Callers that don't choose otherwise get log book recording; only the overload taking a
		// boolean can turn it off.
		executeTactic(executable, listenerFromCaller, runBeforeExecuteTactic, true);
	}

	private void executeTactic(final Executable executable, final TacticListener listenerFromCaller, final SubTacticPreparation runBeforeExecuteTactic, boolean useLogBook) {
		// The listener, and with it the log book entry, is created here on the calling thread,
		// before the runnable is handed to the worker thread.
		final ExecuteRunnable runnable = new ExecuteRunnable(executable, listenerFromCaller, runBeforeExecuteTactic, useLogBook);
		ThreadUtil.ensureOnWorkerThread(runnable);
	}

	/**
	 * @see ISubTacticExecutor#executeTactic(Executable, TacticListener)
	 */
	@Override
	public void executeTactic(final Executable tactic, TacticListener listenerFromCaller) {
		executeTactic(tactic, listenerFromCaller, null);
	}

	@Override
	public void executeTactic(final Executable tactic, final TacticListener listenerFromCaller, boolean useLogBook) {
		executeTactic(tactic, listenerFromCaller, null, useLogBook);
	}

	/**
	 * The method {@link SubTacticExecutorBase#syncExecuteOnWorkerBlockingIbThread(Executable, SubTacticPreparation)}
	 * implements a mechanism of blocking the caller thread, and only there (!), implements
	 * awaiting of further progress in an AWT/IB thread.
	 *
	 * The caller thread is not the (parent) tactic execution thread/runnable.
	 */
	private TacticResult syncExecuteOnWorkerBlockingIbThread(Executable executable, SubTacticPreparation runBeforeExecuteTactic) throws TacticException, ControlFlowException {
		// The future is completed by the listener built below: tacticComplete sets the result, and
		// tacticException sets a TacticException wrapping the event. get is where the caller waits
		// for either outcome.
		final IAbortSupportSettableFuture<TacticResult> tacticResultFuture = new AbortSupportSettableFuture<TacticResult>();

		final TacticListener blockingThreadListener = createBlockingThreadListener(tacticResultFuture);
		// The three-argument overload is used, so synchronous runs record to the log book whenever
		// a provider is available.
		executeTactic(executable, blockingThreadListener, runBeforeExecuteTactic);

		return tacticResultFuture.get(TacticException.class);
	}

	private TacticListener createBlockingThreadListener(final IAbortSupportSettableFuture<TacticResult> tacticResultFuture) {
		return new TacticListener(){
			@Override
			public void tacticException(ExceptionEvent ee) {
				tacticResultFuture.setException(new TacticException(ee));
			}

			@Override
			public void tacticComplete(TacticResult value) {
				tacticResultFuture.set(value);
			}};
	}

	/**
	 * The method {@link SubTacticExecutorBase#tryEnableContextHelp(Executable, SwingPresentation)} shall, if possible, make the context help
	 * available for the given sub-tactic.
	 */
	protected abstract void tryEnableContextHelp(final Executable executable, final SwingPresentation presentation);

	/**
	 * The internal class {@link ExecuteRunnable} implements the actual execution of the {@link Executable}
	 * and the opening and closing of a {@link ISubTacticContext}.
	 */
	private class ExecuteRunnable implements Runnable {

		private final Executable executable;
		private final TacticListener tacticListener;
		private final SubTacticPreparation runBeforeExecuteTactic;

		ExecuteRunnable(final Executable executable, final TacticListener listenerFromCaller, final SubTacticPreparation runBeforeExecuteTactic, boolean useLogBook) {
			this.executable = executable;
			final String functionId = determineFunctionId(executable);

			this.tacticListener = createRunnableTacticListener(listenerFromCaller, useLogBook, functionId);
			this.runBeforeExecuteTactic = runBeforeExecuteTactic;
		}

		private RunnableTacticListener createRunnableTacticListener(final TacticListener listenerFromCaller, boolean useLogBook, final String functionId) {
			logger.debug("useLogBook=" + useLogBook);
			// When the log book is enabled but no provider is found, getLogBookProvider returns
			// null, which produces the same listener as the disabled branch.
			if(useLogBook){
				LogBookProvider logBookProvider = getLogBookProvider();
				return new RunnableTacticListener(listenerFromCaller, functionId, logBookProvider);
			}else{
				return new RunnableTacticListener(listenerFromCaller, functionId, null);
			}
		}

		/**
		 * Yields only "TacticModel" or "Executable", used as the function id and description key
		 * of the log book entry. A null executable falls into "Executable" because instanceof is
		 * false for null.
		 */
		private String determineFunctionId(final Executable executable) {
			final String functionId;
			if(executable instanceof TacticModel){
				functionId = "TacticModel";
			}else{
				functionId = "Executable";
			}
			return functionId;
		}

		/**
		 * The method {@link ExecuteRunnable#run()} just implements the
		 *  actual 'execute' and the openSubTacticContext() + close() of
		 *  the context before execute + upon execute's exception
		 */
		@Override
		public void run() {
			String exeName = formatForLogging(executable);
			logger.debug("Executing " + exeName);
			// The context comes from the concrete executor. The try begins after this line, so the
			// catch always has a context to close.
			final ISubTacticContext subTacticContext = openSubTacticContext();
			try {
				if (runBeforeExecuteTactic != null)
					runBeforeExecuteTactic.run(subTacticContext);

				// Preparation runs first so it can adjust the context before context help and the
				// executable see it.
				tryEnableContextHelp(executable, subTacticContext.getSwingPresentation());

				// The context's close runnable is given to TacticListenerWrapper together with the
				// recording listener. Closing is therefore tied to the tactic's own completion or
				// exception callback, not to this method returning.
				executable.execute(subTacticContext.getTacticContext(),
						TacticListenerWrapper
							.runBeforeOriginalListener(tacticListener,
								subTacticContext.getCloseRunnable()));
			}catch(Exception e) {
				// Only failures thrown while preparing or starting the tactic land here. The
				// context is closed directly, since the wrapped listener may never have been
				// handed over. The error is sent through the recording listener so the log book
				// entry is finalized too.
				subTacticContext.close();
				tacticListener.tacticException(new ExceptionEvent(executable, e));
			}
		}
	}

	private String formatForLogging(Executable executable) {
		// A TacticModel logs as its name. Any other executable logs as "Executable", its simple
		// class name and its hash code, e.g. "Executable Foo 1234".
		if (executable == null)
			return "(null)";
		if (executable instanceof TacticModel){
			return ((TacticModel)executable).getName().toString();
		} else {
			return "Executable " + executable.getClass().getSimpleName() + " " + executable.hashCode();
		}
	}

	private LogBookProvider getLogBookProvider() {
		// A missing log book is not an error here: the warning is logged and null is returned,
		// which turns log book recording off for this run.
		try {
			final LogBookProvider instanceByService = LogBookProvider.getInstanceByService();
			return instanceByService;
		} catch (MissingLogBookException e) {
			logger.warn(e.getMessage()); // do not show stack trace
			return null;
		}
	}

	/**
	 * The internal class {@link RunnableTacticListener} handles the log book entry of the tactic
	 * and decorates the actually provided tactic listener.
	 */
	private static class RunnableTacticListener implements TacticListener {

		private final Entry tacticLogBookEntry;
		/**
		 * Empty when no provider is available; then tacticLogBookEntry stays null and both
		 * finalize overloads do nothing.
		 */
		private final Optional<LogBookProvider> logBookProviderOpt;
		private final TacticListener tacticListener;

		RunnableTacticListener(TacticListener tacticListener, String functionId, LogBookProvider logBookProvider) {
			this.tacticListener = tacticListener;
			this.logBookProviderOpt = Optional.ofNullable(logBookProvider);
			this.tacticLogBookEntry = createFunctionLogBookEntry(functionId);
		}


		private Entry createFunctionLogBookEntry(String functionId) {
			Entry logBookEntry = null;
			if(logBookProviderOpt.isPresent()){
				final LogBookProvider logBookProvider = logBookProviderOpt.get();
				// Each run opens a new root entry named after this listener class and tags it with
				// the INDIA scope, the function id and a fixed description.
				logBookEntry = logBookProvider.createAndAdd2RootAsNewRoot(getClass().getCanonicalName());
				logBookProvider.addScope(logBookEntry, ScopeEnum.INDIA);
				logBookProvider.addFunctionInfos(logBookEntry, functionId);
				String longDesc = "execute the Tactic Model";
				logBookProvider.addDescription(logBookEntry, functionId, longDesc);
			}
			return logBookEntry;
		}

		@Override
		public void tacticComplete(TacticResult tacticResult) {
			// The simple class name of the result type object is recorded as the outcome. The log
			// book entry is finalized before the caller's listener is told.
			String result = tacticResult.getTacticResultType().getClass().getSimpleName();
			finalize(result);
			tacticListener.tacticComplete(tacticResult);
		}

		/**
		 * These methods take an argument, so they overload Object.finalize rather than override
		 * it.
		 */
		private void finalize(String result) {
			if(logBookProviderOpt.isPresent() && tacticLogBookEntry != null){
				final LogBookProvider logBookProvider = logBookProviderOpt.get();
				logBookProvider.finalizeEntry(tacticLogBookEntry, result );
			}
		}

		@Override
		public void tacticException(ExceptionEvent ee) {
			// Same order as tacticComplete: the entry is finalized with the exception before the
			// event is forwarded.
			finalize(ee);
			tacticListener.tacticException(ee);
		}

		private void finalize(ExceptionEvent ee) {
			if(logBookProviderOpt.isPresent() && tacticLogBookEntry != null){
				final LogBookProvider logBookProvider = logBookProviderOpt.get();
				logBookProvider.finalizeEntryException(tacticLogBookEntry, ee.getException(), "Ping Module ping failed via exception");
			}
		}
	}

}
