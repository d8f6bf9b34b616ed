/*
 * Runs one diagnostic communication primitive synchronously inside the publish-communication error
 * check inherited from AbstractPubCommErrorCheckRun, and reports the outcome to an
 * ExecutionListener as success, error or abort. doSpecificTask executes the primitive. Exceptions
 * it catches, like tactic callbacks, are handed to ThreadUtil.ensureOnWorkerThread and handled
 * there. Error reports go through storedException, which the exception path and the
 * initialization-failure hook set before the error notification reads it. Each notify method calls
 * cleanUpBeforeExiting before it informs the listener.
 */
package com.ixtatia.ib.asam.pubcommerrorcheck;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDResponses;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.mcd.MCDLogger;
import com.ixtatia.ib.asam.mcd.MCDUtil;
import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.abortutil.IbAbortCauseRuntime;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.ExecutionListener;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

/**
 * Specialized version of {@link AbstractPubCommErrorCheckRun} for diagnostic communication primitives.
 */
class PubCommErrorCheckSyncDiagComPrimitiveRun<MCDResult> extends AbstractPubCommErrorCheckRun implements TacticListener{

    private static final IBProtocol logger = IBProtocol.getLogger(PubCommErrorCheckSyncDiagComPrimitiveRun.class);

    /**
     * Primitive executed by doSpecificTask; it is also the source of the ExceptionEvent built when
     * that execution throws.
     */
    private final ICAsam3dDiagComPrimitive what;

    /**
     * Receives the final outcome from the three notify methods and from runtimeExceptionOccured.
     */
    private final ExecutionListener listener;

    /**
     * Kept here as well as passed to the superclass, so doSpecificTask can pass isSofting() to the
     * result logging.
     */
    private final IAsamAccess asamAccess;

    /**
     * Failure to report as an error: set by tacticExceptionOnWorkQueue or
     * pubCommErrorCheckInitializationFailed and read by notifyFailedWithStoredException; it stays
     * null until one of them sets it.
     */
    private Exception storedException;

    PubCommErrorCheckSyncDiagComPrimitiveRun(TreeAdapter pubCommErrorCheckTree,
                                             ISubTacticExecutor subTacticExecutor,
                                             IAsamAccess asamAccess,
                                             ICAsam3dDiagComPrimitive what,
                                             ExecutionListener listener) {
        super(pubCommErrorCheckTree, subTacticExecutor, asamAccess);
        this.asamAccess = asamAccess;
        this.what = what;
        this.listener = listener;
    }

    @Override
    public void tacticComplete(TacticResult tacticResult) {
        // Completion may arrive on any thread, so the handling is passed to
        // ThreadUtil.ensureOnWorkerThread and runs there.
        ThreadUtil.ensureOnWorkerThread(
                new Runnable() {
                    @Override
                    public void run() {
                        tacticCompleteOnWorkQueue();
                    }
                });
    }

    @Override
    public void tacticException(final ExceptionEvent exceptionEvent) {
        // doSpecificTask also calls this for its own exceptions, so they take the same
        // worker-thread path and type dispatch in tacticExceptionOnWorkQueue as tactic failures.
        ThreadUtil.ensureOnWorkerThread(
                new Runnable() {
                    @Override
                    public void run() {
                        tacticExceptionOnWorkQueue(exceptionEvent);
                    }
                });
    }

    /**
     * {@inheritDoc}
     * <p>
     * Notifies callers about failure using the {@link #storedException}.
     */
    @Override
    protected void pubCommErrorCheckInitializationFailed(PubCommErrorCheckInitException initException) {
        // An initialization failure has no error code of its own, so it is reported with the
        // generic INTERNAL_ERROR definition and keeps the original exception as its cause.
        IbError internalError = IbErrorBuilder
                .withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
                .build();

        // In this context, the AsamAccessException is a general encapsulating exception.
        this.storedException = new AsamAccessException(
                initException.getMessage(),
                internalError,
                initException);

        // The assignment above replaces any earlier stored exception, so the listener receives the
        // initialization failure.
        notifyFailedWithStoredException();
    }

    /** {@inheritDoc} */
    @Override
    protected void pubCommErrorCheckExecutionFailed() {
        // Reports the exception that tacticExceptionOnWorkQueue stored most recently.
        notifyFailedWithStoredException();
    }

    /** {@inheritDoc} */
    @Override
    protected void pubCommErrorCheckAborted(
            ExceptionEvent exceptionEvent,
            ControlFlowException controlFlowException) {
        // The ExceptionEvent is not used; only the ControlFlowException becomes the abort cause.
        notifyAborted(new IbAbortCauseAbort(controlFlowException));
    }

    /** {@inheritDoc} */
    @Override
    protected void doSpecificTask() {
        try {
            // Observer attributes for this execution are created from the inherited sub-tactic
            // context.
            ObserverAttributes observerAttributes = getSubTacticContext().createObserverAttributes();
            // The fully qualified asam.d.MCDResult is needed because the class type parameter
            // MCDResult hides that simple name.
            asam.d.MCDResult result = what.executeSync(observerAttributes);
            MCDLogger.logMcdResult(asamAccess.isSofting(), result);
            // An error result is only logged here; both branches continue to notifyPassed with the
            // same result object.
            if (result.hasError()) {
                logger.debug("doSpecificTask - mcdResult has errors");
                MCDError error = result.getError();
                MCDLogger.logMcdError(error);
            } else {
                MCDResponses mcdResponses = result.getResponses();
                logger.debug("doSpecificTask - mcdResult has no errors, check for negative responses");
                // The negative-response check runs only for results without an error; any
                // exception of the caught types thrown here skips notifyPassed and goes to the
                // catch block.
                MCDUtil.checkForNegativeResponse(mcdResponses);
            }

            logger.debug("DiagCommPrimitive service execution successful");
            notifyPassed(result);
        } catch (DisabledTargetException | RuntimeException | AsamAccessException | ControlFlowException | CommunicationException | MCDException e) {
            logger.error("doSpecificTask: ", e);
            tacticException(new ExceptionEvent(this.what, e));
        }
    }

    @Override
    protected IBProtocol getLogger() {
        return logger;
    }

    @Override
    protected void runtimeExceptionOccured(RuntimeException e) {
        // A runtime failure goes straight to the listener as an abort with an IbAbortCauseRuntime,
        // bypassing storedException.
        listener.executionAborted(new IbAbortCauseRuntime("RuntimeException from communication task", e));
    }

    // ==========================================================================
    // private methods
    // ==========================================================================

    private void tacticExceptionOnWorkQueue(ExceptionEvent exceptionEvent) {
        Exception exception = exceptionEvent.getException();
        // Stored before the dispatch, so a later pubCommErrorCheckExecutionFailed reports this
        // exception.
        this.storedException = exception;
        // ControlFlowException is tested first; anything that matches none of the three types goes
        // to the generic handler.
        if (exception instanceof ControlFlowException) {
            pubCommErrorCheckAborted(exceptionEvent, (ControlFlowException) exception);
        } else if (exception instanceof CommunicationException) {
            handleCommunicationExceptionFromTask((CommunicationException) exception);
        } else if (exception instanceof MCDException) {
            handleMcdExceptionFromTask((MCDException) exception);
        } else {
            handleOtherExceptionFromTask(exception);
        }
    }

    private void tacticCompleteOnWorkQueue() {
        // A completed tactic carries no MCD result on this path, so the listener receives null as
        // the success value.
        notifyPassed(null);
    }

    
    private void notifyAborted(IIbAbortCause abortCause) {
        logger.info("Notifying that final result is ControlFlowException.");
        // Cleanup runs before the listener call, as in the other notify methods, so the listener
        // is informed only after cleanup.
        cleanUpBeforeExiting();
        this.listener.executionAborted(abortCause);
    }

    private void notifyFailedWithStoredException() {
        cleanUpBeforeExiting();
        logger.info("Notifying that final result is an error.", this.storedException);
        this.listener.executionError(this.storedException);
    }

    private void notifyPassed(asam.d.MCDResult asamResultContent) {
        logger.info("Notifying that final result is OK.");
        cleanUpBeforeExiting();
        this.listener.executionSuccessful(asamResultContent);
    }

}
