/*
 * Runs the India pseudo-tree CB_IB_ERROR as the IB error-handling callback and reports the outcome
 * to a listener without waiting for the tree. runCallbackAsync loads the tree and hands a runner
 * to a worker thread. The runner writes the error data into the India folder, resets the result to
 * DEFAULT, clears the error info and starts the tree with a tactic listener. On completion the
 * author's action is read back from India's last callback result. A ControlFlowException is
 * reported as an abort, any other tree exception as SYSTEM_ERROR, and a missing tree or missing
 * folder keys as DEFAULT.
 */
package com.ixtatia.ib.india.controltree;

import com.ixtatia.ib.common.errorhandling.IErrorAuthorCallbackListener;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.google.common.base.Preconditions;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

/**
 * Call the authoring callback for IB Error Handling, and report the result
 * asynchronously to the listener.
 */
public class ErrorAuthorCallbackCallerAsync {

    private static final IBProtocol logger = IBProtocol.getLogger(ErrorAuthorCallbackCallerAsync.class);

    /**
     * Receives errorAuthorCallbackResult with an action, or errorAuthorCallbackAborted. In the
     * missing-tree case this happens on the thread that called runCallbackAsync.
     */
    private final IErrorAuthorCallbackListener resultListener;
    /**
     * Supplies the callback tree and is the shared store through which the error data goes in and
     * the author's action comes back.
     */
    private final IbIndiaData ecuIndiaData;
    private final ErrorAuthorCallbackData errorToReport;
    private final ISubTacticExecutor subTacticExecutor;

    /**
     * @param subTacticExecutor
     *            executor that runs the callback tactic.
     * @param ecuIndiaData
     *            The data instance from which the callback shall be retrieved.
     * @param errorToReport
     *            data that will be reported from IB into the authoring
     *            callback for IB Error handling.
     * @param listener
     *            listener for the finished execution
     */
    public ErrorAuthorCallbackCallerAsync(ISubTacticExecutor subTacticExecutor, IbIndiaData ecuIndiaData,
            ErrorAuthorCallbackData errorToReport, IErrorAuthorCallbackListener listener) {
        super();
        this.ecuIndiaData = ecuIndiaData;
        this.subTacticExecutor = subTacticExecutor;
        this.errorToReport = errorToReport;
        this.resultListener = listener;

    }

    /**
     * Callback for IB Errorhandling is expected to be in the India folder
     * pseudo-tree "CB_IB_ERROR". If it cannot be read, the listener is
     * notified with the default action.
     */
    public void runCallbackAsync() throws ControlFlowException {
        logger.info("Starting Error Handling Callback");
        IsLocalCallbacks callback = IsLocalCallbacks.CB_IB_ERROR;
        try {
            // A DataAccessException here means no tree can be read, so DEFAULT is reported at once
            // and no runner is created.
            TreeAdapter diagTreeErrorAuthorCallback = ecuIndiaData.getDiagTree(callback);
            Runnable runnableWithTactic = createRunnable(diagTreeErrorAuthorCallback);
            // Returns without waiting; the result reaches the listener later from the runner or
            // the tactic listener.
            ThreadUtil.ensureOnWorkerThread(runnableWithTactic);
        } catch (DataAccessException e) {
            logger.info("Error Handling Callback does not exist.", e);
            notifyFinished(IbErrorHandlingAction.DEFAULT);
        }
    }

    private Runnable createRunnable(TreeAdapter diagTreeErrorAuthorCallback) {
        // Fails fast with a NullPointerException if getDiagTree returned null instead of throwing.
        Preconditions.checkNotNull(diagTreeErrorAuthorCallback,
                "Programmer error in ErrorAuthorCallbackCaller -- null shall be checked before");
        return new FillErrorHandlingRunner(diagTreeErrorAuthorCallback);
    }

    private final class FillErrorHandlingRunner implements Runnable {
        private final TreeAdapter diagTreeErrorAuthorCallback;

        private FillErrorHandlingRunner(TreeAdapter diagTreeErrorAuthorCallback) {
            this.diagTreeErrorAuthorCallback = diagTreeErrorAuthorCallback;
        }

        @Override
        public void run() {
            try {
                // The error data must be in the India folder before the tree starts, because the
                // tree reads it from there.
                fillErrorDataToIndiaFolder();

                // Resetting to the DEFAULT code before the run means a tree that never writes a
                // result is read back as that code.
                resetResultVariableInIndia();

                TacticListener tacticListener = createTacticListener();

                // The tree's end is reported only through the tactic listener, which triggers
                // readAuthorAction or the exception mapping.
                subTacticExecutor.executeTactic(diagTreeErrorAuthorCallback.getExecutable(), tacticListener);
            } catch (DataAccessException e) {
                // The template may not have the required keys in India
                // folder, this must be tolerated
                logger.info(
                        "Error while setting up data for calling IB Error callback. Assuming that the template does not contain the data and thus ignoring the error callback.",
                        e);
                // No tactic is started, so this is the only notification for the run.
                notifyFinished(IbErrorHandlingAction.DEFAULT);
            }
        }

        private void fillErrorDataToIndiaFolder() throws DataAccessException {
            ecuIndiaData.fillErrorInformationFromData(errorToReport);
        }
    }

    private TacticListener createTacticListener() {
        return new TacticListener() {
            @Override
            public void tacticComplete(TacticResult result) {
                errorHandlingCallbackFinished();
            }

            @Override
            public void tacticException(ExceptionEvent exceptionEvent) {
                exceptionFromErrorHandlingCallback(exceptionEvent);
            }
        };

    }

    private void resetResultVariableInIndia() throws DataAccessException {

    	// Unlike the control-tree preparation, which resets to SUCCESS, this resets the result to
    	// the DEFAULT action code.
    	ecuIndiaData.resetLastCallbackResult(IbErrorHandlingAction.DEFAULT.getCode());
        ecuIndiaData.resetErrorInfoForAqua();
    }

    private void errorHandlingCallbackFinished() {
        IbErrorHandlingAction action = readAuthorAction();
        notifyFinished(action);
    }

    private void exceptionFromErrorHandlingCallback(ExceptionEvent exceptionEvent) {
        logger.error("Exception from Error Handling Callback!", exceptionEvent.getException());
        // Control-flow exceptions are passed on unchanged as an abort rather than mapped to an
        // action.
        if (exceptionEvent.getException() instanceof ControlFlowException) {
            notifyAborted((ControlFlowException) exceptionEvent.getException());
        } else {
            notifyFinished(IbErrorHandlingAction.SYSTEM_ERROR);
        }
    }

    private void notifyFinished(IbErrorHandlingAction action) {
        logger.info("Notifying listener that Error Handling Callback result is " + action.name());
        resultListener.errorAuthorCallbackResult(action);
    }

    private void notifyAborted(ControlFlowException controlFlowException) {
        logger.info("Notifying listener that Error Handling Callback result is " + controlFlowException.getClass().getSimpleName());
        resultListener.errorAuthorCallbackAborted(controlFlowException);
    }

    /**
     * Converts the short code the tree left in India into an action. If the code cannot be read,
     * SYSTEM_ERROR is returned instead of an exception.
     */
    private IbErrorHandlingAction readAuthorAction() {
        try {
            short lastCallbackResult = ecuIndiaData.getLastCallbackResultAsync();
            return IbErrorHandlingAction.getFromCode(lastCallbackResult);
        } catch (DataAccessException e) {
            logger.error("Exception while reading Error Handling Callback result!", e);
            return IbErrorHandlingAction.SYSTEM_ERROR;
        }
    }
}
