/*
 * Turns the callback-based IPubCommErrorCheckExecutor into blocking calls. Each public method
 * creates a fresh AbortSupportSettableFuture and wraps it in a listener that completes it with a
 * result or an exception. It then starts the asynchronous run and waits on the future in
 * syncExecuteOnWorkerQueueBlockingIbThread. The listeners shape failures so the future's get can
 * surface them as ControlFlowException or as the checked type passed in: AsamAccessException for
 * retriable tasks, TacticException for tactics and primitives. Each future serves one call, so
 * calls share nothing apart from the wrapped executor.
 */
package com.ixtatia.ib.asam.pubcommerrorcheck.sync;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.RetriableAsamTask;
import com.ixtatia.ib.asam.pubcommerrorcheck.IPubCommErrorCheckExecutor;
import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.ExecutionListener;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.Optional;

/**
 * Synchronous execution of PubCommErrorCheckMode.
 * 
 */
public class PubCommErrorCheckExecutorSync implements IPubCommErrorCheckExecutorSync {

    private static final IBProtocol logger = IBProtocol.getLogger(PubCommErrorCheckExecutorSync.class);

    /**
     * Asynchronous executor that does the actual work; each sync method only adds the waiting
     * around it.
     */
    private final IPubCommErrorCheckExecutor executer;

    public PubCommErrorCheckExecutorSync(final IPubCommErrorCheckExecutor executer) {
        this.executer = executer;
    }

    /** {@inheritDoc} */
    @Override
    public <T> T executeSync(final PubCommErrorCheckMode mode, final RetriableAsamTask<T> what)
            throws PubCommErrorCheckException, ControlFlowException {
        logger.info(String.format("Execute sync PubCommErrorCheck: Mode=%s, RetriableAsamTask=%s", mode, what));

        // Created per call as a local, so concurrent callers never share a result.
        IAbortSupportSettableFuture<T> waitForResultFuture = new AbortSupportSettableFuture<>();

        FunctionListener<T, AsamAccessException> fcl = new PubCommCheckFunctionListener<>(waitForResultFuture);

        // The listener is built before the asynchronous start because callbacks can arrive at any
        // point after this call.
        executer.executeAsync(mode, what, fcl);

        try {
            // AsamAccessException is the expected checked type because
            // PubCommCheckFunctionListener sets only that type or an abort throwable.
            return syncExecuteOnWorkerQueueBlockingIbThread(waitForResultFuture, AsamAccessException.class);

        } catch (AsamAccessException ee) {
            // Rewrapped so callers see the interface's PubCommErrorCheckException, with the
            // AsamAccessException kept inside as the wrapped IbCoreException.
            throw new PubCommErrorCheckException(ee);
        }
    }

    /** {@inheritDoc} */
    @Override
    public TacticResult executeSyncTactic(final PubCommErrorCheckMode mode, final Executable what)
            throws ControlFlowException, TacticException {
        logger.info(String.format("Execute sync PubCommErrorCheck: Mode=%s, Executable=%s", mode, what));

        IAbortSupportSettableFuture<TacticResult> waitForResult = new AbortSupportSettableFuture<>();

        PubCommErrorCheckTacticListener runListener = new PubCommErrorCheckTacticListener(waitForResult);

        this.executer.executeAsyncTactic(mode, what, runListener);

        // TacticException matches what PubCommErrorCheckTacticListener wraps non-control-flow
        // failures into.
        return syncExecuteOnWorkerQueueBlockingIbThread(waitForResult, TacticException.class);
    }

    /** {@inheritDoc} */
    @Override
    public MCDResult executeSyncDiagCommPrimitive(final PubCommErrorCheckMode mode, final ICAsam3dDiagComPrimitive what)
            throws ControlFlowException, TacticException {

        logger.info(String.format("Execute sync PubCommErrorCheck: Mode=%s, ICAsam3dDiagComPrimitive=%s", mode, what));

        IAbortSupportSettableFuture<MCDResult> waitForResult = new AbortSupportSettableFuture<>();

        PubCommErrorCheckExecutionListener runListener = new PubCommErrorCheckExecutionListener(waitForResult);
        
        // Completion arrives through PubCommErrorCheckExecutionListener, which also maps errors to
        // TacticException, hence the same exception class below.
        this.executer.executeAsyncDiagCommPrimitive(mode, what, runListener);
        
        return syncExecuteOnWorkerQueueBlockingIbThread(waitForResult, TacticException.class);
    }

    /**
     * Blocking call to get the result or the exception for the result.
     * 
     * @param waitForFinished the future to wait for
     * @param exceptionClass the type of exception the future may end with
     * @return the result of the future
     * @throws ControlFlowException if the execution was aborted
     * @throws E if the execution failed
     */
    private <T, E extends Exception> T syncExecuteOnWorkerQueueBlockingIbThread(
            IAbortSupportSettableFuture<T> waitForFinished, Class<E> exceptionClass)
            throws ControlFlowException, E {

        // get is declared to throw ControlFlowException and E; exceptionClass gives it the checked
        // type that the stored failure is expected to have.
        return waitForFinished.get(exceptionClass);
    }

    
    /**
     * Completes the future for retriable tasks: a result is set as the value, and an
     * AsamAccessException is stored unchanged.
     */
    private static class PubCommCheckFunctionListener<T> implements FunctionListener<T, AsamAccessException> {

        private final IAbortSupportSettableFuture<T> waitForFinished;

        PubCommCheckFunctionListener(IAbortSupportSettableFuture<T> waitForFinished) {
            this.waitForFinished = waitForFinished;
        }

        @Override
        public void functionSuccessful(T result) {
            this.waitForFinished.set(result);
        }

        @Override
        public void functionError(AsamAccessException e) {
            this.waitForFinished.setException(e);
        }

        @Override
        public void functionAborted(IIbAbortCause abort) {
            // With a throwable present, for example a ControlFlowException, that throwable is
            // stored unchanged; an abort without one calls setException(null).
            Optional<Throwable> throwable = abort.getThrowable();
            this.waitForFinished.setException(throwable.orElse(null));
        }
    }

    /**
     * Notifies that the tactic finished either succeeded or threw an exception.
     * <p>
     * If the tactic threw an exception, it is wrapped in a {@link TacticException} to allow type-safe handling of
     * the exception.
     * </p>
     */
    private static class PubCommErrorCheckTacticListener implements TacticListener {

        private final IAbortSupportSettableFuture<TacticResult> waitForFinished;

        PubCommErrorCheckTacticListener(IAbortSupportSettableFuture<TacticResult> waitForFinished) {
            this.waitForFinished = waitForFinished;
        }

        @Override
        public void tacticComplete(TacticResult result) {
            this.waitForFinished.set(result);
        }

        @Override
        public void tacticException(ExceptionEvent ee) {
            Exception exception = ee.getException();

            // ControlFlowException is stored unwrapped so it can surface as the abort exception
            // rather than inside a TacticException.
            if (exception instanceof ControlFlowException) {
                this.waitForFinished.setException(exception);
            } else {
                this.waitForFinished.setException(new TacticException(ee));
            }
        }
    }

    /**
     * Completes the future for diagnostic primitives with the MCD result or a failure.
     */
    private static class PubCommErrorCheckExecutionListener implements ExecutionListener {

        private final IAbortSupportSettableFuture<MCDResult> waitForFinished;
        
        PubCommErrorCheckExecutionListener(IAbortSupportSettableFuture<MCDResult> waitForFinished) {
            this.waitForFinished = waitForFinished;
        }
        
        @Override
        public void executionSuccessful(MCDResult result) {
            this.waitForFinished.set(result);            
        }

        @Override
        public void executionError(Exception e) {
            // Same split as the tactic listener; the ExceptionEvent uses this listener as its
            // source, since no other source object is available here.
            if (e instanceof ControlFlowException) {
                this.waitForFinished.setException(e);
            } else {
            this.waitForFinished.setException(new TacticException(new ExceptionEvent(this, e)));
            }
        }

        @Override
        public void executionAborted(IIbAbortCause abort) {
            // Mirrors functionAborted: the abort cause's throwable, or null when it has none,
            // becomes the future's exception.
            Optional<Throwable> throwable = abort.getThrowable();
            this.waitForFinished.setException(throwable.orElse(null));
        }
        
    }
    
}
