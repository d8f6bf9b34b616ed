/*
 * Runs a PubCommErrorCheck tree once through a sub tactic context, and after a non-FAIL result
 * hands control to the subclass communication task through doSpecificTask. Exceptions from that
 * task are classified in order: a CommunicationException anywhere in the causal chain, then an
 * MCDException translated with the link stored at completion, and anything else counts as
 * execution failure. Breakdown exceptions get a bounded number of silent retries after a
 * configured sleep. Other cases go back to the tree's handleException, whose listener re-enters
 * the same completion and exception paths. start must run once, before any handling;
 * cleanUpBeforeExiting closes the context again.
 */
package com.ixtatia.ib.asam.pubcommerrorcheck;

import asam.d.MCDException;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.exception.IndiaTreeException;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.google.common.base.Throwables;
import com.teradyne.ds.gradex.asam3d.Asam3dCommunicationBreakdownException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.FailResultType;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.Iterator;
import java.util.Optional;

/**
with help of the PubCommErrorCheck, we will
 * <ul>
 * <li>silently retry ECU communication in case of specific communication errors</li>
 * <li>let the PubCommErrorCheck tree handle other communication errors</li>
 * </ul>
 */
// package protected: is to be accessed from subclasses only
abstract class AbstractPubCommErrorCheckRun {
    /**
     * The tree is run at start and is run again for each CommunicationException forwarded to it.
     */
    private final TreeAdapter pubCommErrorCheckTree;
    /**
     * Set on any completion of the tree; while it is false, forwarded exceptions end directly in
     * execution failure.
     */
    private boolean pubCommErrorCheckUsable;
    /**
     * True from start until the first completion, so only that first result is treated as the
     * initialization run.
     */
    private boolean initializingPubCommErrorCheck;
    /**
     * Holds the last non-FAIL result; it is handed back to the tree in handleException.
     */
    private TacticResult tacticResultForFakeNode;
    private final ISubTacticExecutor subTacticExecutor;
    private final IAsamAccess asamAccess;
    /**
     * Null before start and again after cleanUpBeforeExiting; start uses the null check to reject
     * a second call.
     */
    private ISubTacticContext subTacticContext;
    /**
     * Captured at each non-FAIL completion so that later MCDExceptions can be translated with the
     * link active at that time.
     */
    private Optional<ICAsam3dLink> storedAsamLink = Optional.empty();
    /**
     * Counted across the whole run and reset only in start, so retries do not refill after a
     * successful attempt.
     */
    private int silentRetryCount;
    /**
     * Read once per instance from the configured constants service when the object is constructed.
     */
    private final int MAX_SILENT_RETRIES =    ServiceRegistry.INSTANCE.getService(ConfiguredConstantsService.class).getPubCommErrorCheckMaxSilentRetries();
    private final int SILENT_RETRY_WAIT_MS =    ServiceRegistry.INSTANCE.getService(ConfiguredConstantsService.class).getPubCommErrorCheckSilentRetryWaitMs();

    protected AbstractPubCommErrorCheckRun(TreeAdapter pubCommErrorCheckTree,
            ISubTacticExecutor subTacticExecutor, IAsamAccess asamAccess) {
        this.pubCommErrorCheckTree = pubCommErrorCheckTree;
        this.subTacticExecutor = subTacticExecutor;
        this.asamAccess = asamAccess;
    }

    /**
     * Called when the tree returns FAIL on its first run.
     */
    protected abstract void pubCommErrorCheckInitializationFailed(
            PubCommErrorCheckInitException peok);
    /**
     * Called on FAIL from a later run, on an unclassifiable exception, on an interrupted retry
     * sleep, or when the tree cannot take an exception.
     */
    protected abstract void pubCommErrorCheckExecutionFailed();
    /**
     * Called when the tree raises a ControlFlowException.
     */
    protected abstract void pubCommErrorCheckAborted(ExceptionEvent exceptionEvent,
            ControlFlowException ctrlFlowException);
    /**
     * Receives RuntimeExceptions thrown inside the tree listener callbacks.
     */
    protected abstract void runtimeExceptionOccured(RuntimeException ex);
    /**
     * The communication task itself. It runs after a non-FAIL completion, after a non-control-flow
     * tree exception, and once for each silent retry.
     */
    protected abstract void doSpecificTask();
    protected abstract IBProtocol getLogger();

    /**
     * Opens the sub tactic context and runs the PubCommErrorCheck tree on a worker thread. May be
     * called only once.
     */
    void start() {
        // Guards the single-use contract, since the context opened below is stored and shared by
        // every later handling step.
        if (subTacticContext != null) {
            throw new IllegalStateException("start() executed twice!");
        }
        // The flag must be set before the tree starts, because its completion callback reads it
        // first.
        initializingPubCommErrorCheck = true;
        subTacticContext = subTacticExecutor.openSubTacticContext();
        silentRetryCount = 0;
        ThreadUtil.ensureOnWorkerThread(() -> {
            // do PCEC on a worker thread
            TacticListener listenerForPCEC = listenerForPCEC();
            // communication is done one time before the actual retryable ECUCommTask
            pubCommErrorCheckTree.execute(subTacticContext.getTacticContext(),
                    listenerForPCEC);
        });
    }

    /**
     * A new listener is built for every tree run, and each one routes its results into the same
     * two handlers below.
     */
    private TacticListener listenerForPCEC() {
        return new TacticListener() {
            @Override
            public void tacticComplete(TacticResult tacticResult) {
                pcecTacticComplete(tacticResult);
            }

            @Override
            public void tacticException(ExceptionEvent peEvent) {
                pcecTacticException(peEvent);
            }
        };
    }

    private void pcecTacticComplete(TacticResult tacticResult) {
        // The flag is read and then cleared before anything can throw, so even a failing first
        // callback marks initialization as finished.
        boolean wasInitializingPubCommErrorCheck = initializingPubCommErrorCheck;
        initializingPubCommErrorCheck = false;
        try {
            getLogger().debug("PubCommErrorCheck returned " + tacticResult.getTacticResultType());
            // note that the state of the tree is set independent of the result
            pubCommErrorCheckUsable = true;
            if (FailResultType.failResultType.equals(tacticResult.getTacticResultType())) {
                if (wasInitializingPubCommErrorCheck) {
                    getLogger().error(
                            "PubCommErrorCheck tree returned FAIL from its initialization run."
                                    + " Possibly communication to ECU (startComm) is not possible at all."
                                    + " See INDIA Debug Log PubCommErrorCheck output for more details.");
                    pubCommErrorCheckInitializationFailed(new PubCommErrorCheckInitException(
                            "PubCommErrorCheck tree returned FAIL from its initialization run."
                                    + " Possibly communication to ECU (startComm) is not possible at all."
                                    + " See INDIA Debug Log PubCommErrorCheck output for more details."));
                } else {
                    pubCommErrorCheckExecutionFailed();
                }
            } else {
                pcecRunCompleted(tacticResult);
            }
        } catch (RuntimeException e) {
            // runtime exceptions are catched here and reported right away,
            // because they would otherwise be lost:
            getLogger().error("RuntimeException occurred", e);
            runtimeExceptionOccured(e);
        }
    }

    /**
     * A ControlFlowException aborts the run; any other tree exception still lets the task run,
     * without later tree support if usable was never set.
     */
    private void pcecTacticException(ExceptionEvent exceptionEvent) {
        try {
            getLogger().warn("Exception from PubCommErrorCheck. PubCommErrorCheck handling is disabled.",
                    exceptionEvent.getException());
            if (exceptionEvent.getException() instanceof ControlFlowException) {
                pubCommErrorCheckAborted(exceptionEvent,
                        (ControlFlowException) exceptionEvent.getException());
            } else {
                doSpecificTask();
            }
        } catch (RuntimeException e) {
            // runtime exceptions are catched here and reported right away,
            // because they would otherwise be lost:
            getLogger().error("RuntimeException occurred", e);
            runtimeExceptionOccured(e);
        }
    }

    protected void cleanUpBeforeExiting() {
        if (subTacticContext != null) {
            subTacticContext.close();
            subTacticContext = null;
        }
    }

    /**
     * Both values are stored before the task starts, because exceptions from the task rely on
     * them.
     */
    private void pcecRunCompleted(TacticResult tacticResult) {
        tacticResultForFakeNode = tacticResult;
        // prepare asam3dLink for MCD-exception translation:
        storedAsamLink = getActiveAsam3dLink();
        doSpecificTask();
    }

    protected void handleOtherExceptionFromTask(Exception exception) {
        getLogger().debug("Handling " + exception.getClass().getSimpleName());
        // A CommunicationException is searched across the whole chain first, so it wins even when
        // an MCDException sits nearer the top. Example: Runtime wrapping MCD wrapping
        // Communication is handled as Communication.
        Optional<CommunicationException> exOpt = findCommunicationException(exception);
        if (exOpt.isPresent()) {
            handleCommunicationExceptionFromTask(exOpt.get());
        } else {
            Optional<MCDException> mcdExceptionOpt = findMcdException(exception);
            // without a CommunicationException in the causal chain, an MCDException
            // is translated to a CommunicationException:
            if (mcdExceptionOpt.isPresent()) {
                handleMcdExceptionFromTask(mcdExceptionOpt.get());
            } else {
                // other exceptions are not handled here:
                pubCommErrorCheckExecutionFailed();
            }
        }
    }

    protected void handleMcdExceptionFromTask(MCDException ex) {
        getLogger().debug("Handling MCDException");
        // Translation needs the link stored at the last completion; with no completion yet, or a
        // null asamAccess, the result is empty and execution fails.
        Optional<CommunicationException> commExOpt =
                translateMCDExceptionToCommunicationException(storedAsamLink, ex);
        if (commExOpt.isPresent()) {
            handleCommunicationExceptionFromTask(commExOpt.get());
        } else {
            pubCommErrorCheckExecutionFailed();
        }
    }

    protected void handleCommunicationExceptionFromTask(CommunicationException ex) {
        getLogger().debug("Handling CommunicationException");
        // The count is checked before the exception type. Example: with a maximum of 3, counts 0,
        // 1 and 2 allow retries 1 to 3, and a fourth breakdown goes to the tree.
        if (isSilentRetryStillPossible() && isExceptionSuitableForSilentRetry(ex)) {
            silentRetryCount ++;
            getLogger().info("Performing silent retry #" + silentRetryCount + ". Will start with a wait of " + SILENT_RETRY_WAIT_MS + " ms before continuing to the actual comm task.");
            try {
                // The sleep and the repeated task run on the calling thread; an interrupt ends the
                // run with execution failure instead of a retry.
                Thread.sleep(SILENT_RETRY_WAIT_MS);
                // repeat ECU comm Task:
                doSpecificTask();
            } catch (InterruptedException e) {
                getLogger().warn("Interrupted during wait before silent retry.", e);
                pubCommErrorCheckExecutionFailed();
            }
        } else {
            // let the PubCommErrorCheck tree handle the exception:
            handleCommunicationExceptionFromTaskUsingPcec(ex);
        }
    }

    private boolean isSilentRetryStillPossible() {
        if (silentRetryCount < MAX_SILENT_RETRIES) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only Asam3dCommunicationBreakdownException, including its subclasses, qualifies; every other
     * CommunicationException goes to the tree at once.
     */
    private boolean isExceptionSuitableForSilentRetry(CommunicationException comEx) {
        return comEx instanceof Asam3dCommunicationBreakdownException;
    }

    private void handleCommunicationExceptionFromTaskUsingPcec(CommunicationException ex) {
        try {
            // Forwarding needs the sub tactic context still open, which holds only between start
            // and cleanUpBeforeExiting.
            if (pubCommErrorCheckUsable) {
                // forward exception to pubCommErrorCheckTree:
                boolean couldHandleException = pubCommErrorCheckTree.handleException(
                        subTacticContext.getTacticContext(), listenerForPCEC(),
                        tacticResultForFakeNode, new ExceptionEvent(this, ex));
                if (!couldHandleException) {
                    getLogger().warn("PubCommErrorCheckTree could not handle CommunicationException");
                    pubCommErrorCheckExecutionFailed();
                }
            } else {
                pubCommErrorCheckExecutionFailed();
            }
        } catch (IndiaTreeException e) {
            getLogger().error("Error from PubCommErrorCheckTree handleException method", e);
            pubCommErrorCheckExecutionFailed();
        }
    }

    private Optional<CommunicationException> findCommunicationException(Exception exceptionInput) {
        // Guava's causal chain starts with the exception itself, so a matching input is returned
        // without unwrapping.
        Iterator<Throwable> iterator = Throwables.getCausalChain(exceptionInput).iterator();
        while (iterator.hasNext()) {
            Throwable ex = iterator.next();
            if (ex instanceof CommunicationException) {
                return Optional.of((CommunicationException) ex);
            }
        }
        return Optional.empty();
    }

    private Optional<MCDException> findMcdException(Exception exceptionInput) {
        Iterator<Throwable> iterator = Throwables.getCausalChain(exceptionInput).iterator();
        while (iterator.hasNext()) {
            Throwable ex = iterator.next();
            if (ex instanceof MCDException) {
                return Optional.of((MCDException) ex);
            }
        }
        return Optional.empty();
    }

    private Optional<ICAsam3dLink> getActiveAsam3dLink() {
        try {
            if (asamAccess == null) {
                return Optional.empty();
            } else {
                return internalGetAsamLink();
            }
        } catch (AsamAccessException e) {
            getLogger().warn("Could not retrieve current Asam3dLink", e);
            return Optional.empty();
        }
    }

    /**
     * A ControlFlowException is rethrown through Propagater, so it leaves this method without
     * being declared.
     */
    private Optional<ICAsam3dLink> internalGetAsamLink() throws AsamAccessException {
        try {
            return Optional.of(asamAccess.getAsam3dLink());
        } catch (ControlFlowException e) {
            throw Propagater.propagateIfControlFlowExceptionAsRuntime(e);
        }
    }

    private Optional<CommunicationException> translateMCDExceptionToCommunicationException(
            Optional<ICAsam3dLink> asam3dLink, MCDException mcdEx) {
        // The stored link is used, not a fresh one, so translation reflects the link as it was
        // when the tree last completed.
        if (asam3dLink.isPresent()) {
            return Optional.of(FuSoKoComm.translateMCDException(asam3dLink.get(), mcdEx));
        } else {
            getLogger().warn("Could not translate MCDException to CommunicationException"
                            + " because no Asam3dLink was retrieved before communication.");
            return Optional.empty();
        }
    }

    /**
     * Returns null before start and after cleanup.
     */
    protected ISubTacticContext getSubTacticContext() {
        return subTacticContext;
    }

    protected TreeAdapter getPubCommErrorCheckTree() {
        return pubCommErrorCheckTree;
    }
}
