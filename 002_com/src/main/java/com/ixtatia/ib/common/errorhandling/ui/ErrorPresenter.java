/*
 * Drives the error view: it fills the view from the ErrorViewUiContext, logs the error, pushes the
 * view onto the view stack with a status-line message, and reports the WorkflowBehavior the user
 * chooses. showError returns at once and later hands the choice to a listener, while
 * showErrorAndWait blocks on a future that a sync listener completes. Both call showErrorView,
 * which stores the listener, the thread flag and the checked error in fields that doRetry and
 * doContinue read later. Each exit path clears the status text and the 1-click data, detaches the
 * hyperlink listener and removes the view.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.model.ErrorWorkflowDefinition;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.resolver.ErrorCodeDefExpander;
import com.ixtatia.ib.common.errorhandling.resolver.WorkflowBehaviorResolver;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.ixtatia.ib.common.gui.components.defaults.EventLogButtonAction;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.DefaultHyperlinkHandler;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.main.sessioninit.FirstErrorAquaLogging;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Optional;

public class ErrorPresenter implements IErrorPresenter {

    /**
     * Retry path: tears down the view state and reports RETRY, whatever the workflow definition
     * says.
     */
    private final class RetryRunner implements Runnable {
        @Override
        public void run() {
            removeGlobalStatePanelMessage();
            uiContext.reset1ClickData();
            errorView.removeHyperlinkListener();
            uiContext.getViewManager().removeView(errorView);
            resultListener.selectedAction(WorkflowBehavior.RETRY);

        }
    }

    /**
     * Continue path: the reported behavior is resolved from the current error's workflow
     * definition, so showErrorView must have set currentError first.
     */
    private final class ContinueRunner implements Runnable {
        @Override
        public void run() {
            removeGlobalStatePanelMessage();
            uiContext.reset1ClickData();
            errorView.removeHyperlinkListener();
            uiContext.getViewManager().removeView(errorView);
            resultListener.selectedAction(new WorkflowBehaviorResolver()
                    .getBehavior(currentError.getErrorWorkflowDefinition()));
        }
    }

    /**
     * Logger for this class.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(ErrorPresenter.class);
    /**
     * Read once from the context at construction; when present, it is added as a dialog extension
     * to each error that is shown.
     */
    private final Optional<String> errorDataContent;
    private final ErrorViewUiContext uiContext;
    private final IErrorView errorView;
    /**
     * Set on every showErrorView call; when true, the runners are passed to
     * ThreadUtil.ensureOnWorkerThread instead of running on the calling thread.
     */
    private boolean notifyResultListener;
    private IUserActionOnErrorListener resultListener;
    /**
     * Holds the result of checkIbError rather than the raw context error; ContinueRunner and the
     * status line read it.
     */
    private IbError currentError;

    public ErrorPresenter(ErrorViewUiContext uiContext, IErrorView errorView) {
        this.uiContext = uiContext;
        errorDataContent = uiContext.getErrorDataContent();
        this.errorView = errorView;

        // Wires the view's buttons to actions that receive this presenter, and sets a default
        // hyperlink handler before any error is shown.
        this.errorView.setHyperlinkListener(new DefaultHyperlinkHandler());
        this.errorView.bindNextAction(new ErrorViewNextButtonAction(this));
        this.errorView.bindRetryAction(new ErrorViewRetryButtonAction(this));
        this.errorView.bindEventLogAction(new EventLogButtonAction());
    }

    @Override
    public void showError(IUserActionOnErrorListener resultListener, boolean supportRetry,
            boolean notifyResultListenerOnXentryWorkThread) {
        showErrorView(resultListener, supportRetry, notifyResultListenerOnXentryWorkThread);
    }

    @Override
    public WorkflowBehavior showErrorAndWait(boolean supportRetry) throws ControlFlowException {
        // ErrorViewUserActionHandlerSync completes this future when the user picks an action. The
        // notify flag is passed as false, so the runners run directly on the thread that calls
        // doRetry or doContinue.
        IAbortSupportSettableFuture<WorkflowBehavior> waitForResultFuture =
                new AbortSupportSettableFuture<>(true);
        IUserActionOnErrorListener waitForBehhaviourListener = new ErrorViewUserActionHandlerSync(waitForResultFuture);
        showErrorView(waitForBehhaviourListener, supportRetry, false);
        try {
            // get blocks until the future is completed; a ControlFlowException from the wait
            // propagates, but the finally block still runs.
            WorkflowBehavior behavior = waitForResultFuture.get();
            return behavior;
        } finally {
            // Repeats the runners' teardown so that the status text is cleared and the view is
            // removed even when the wait ends with an exception.
            removeGlobalStatePanelMessage();
            uiContext.reset1ClickData();
            errorView.removeHyperlinkListener();
            uiContext.getViewManager().removeView(errorView);
        }
    }

    @Override
    public void doRetry() {
        Runnable notfiyRunnable = new RetryRunner();

        // With notifyResultListener set, the runner goes to ThreadUtil.ensureOnWorkerThread;
        // otherwise it runs synchronously on the caller's thread.
        if (notifyResultListener) {
            ThreadUtil.ensureOnWorkerThread(notfiyRunnable);
        } else {
            notfiyRunnable.run();
        }
    }

    @Override
    public void doContinue() {
        Runnable notfiyRunnable = new ContinueRunner();

        if (notifyResultListener) {
            ThreadUtil.ensureOnWorkerThread(notfiyRunnable);
        } else {
            notfiyRunnable.run();
        }
    }

    /**
     * Order matters here. The optional data content is added to the raw context error before
     * checkIbError. Logging and protocol finalization finish before the view appears. The view is
     * pushed only after its buttons and content are updated.
     */
    private void showErrorView(IUserActionOnErrorListener resultListener, boolean supportRetry,
            boolean notifyResultListenerOnXentryWorkThread) {
        // Set here and reset in every teardown path.
        uiContext.set1ClickData();

        IbError ibError = uiContext.getError();
        notifyResultListener = notifyResultListenerOnXentryWorkThread;
        this.resultListener = resultListener;

        ErrorViewHelper.logErrorInformation(ibError, errorDataContent);

        if (errorDataContent.isPresent()) {
            logger.debug("Optional errorDataContent available, adding it: " + errorDataContent.get());
            // add additional error context info
            new ErrorCodeDefExpander(ibError).addDialogExtension(errorDataContent.get());
        }

        // check the IbError before presenting it
        currentError = ErrorViewHelper.checkIbError(ibError);

        // log the error together with its session info
        ErrorViewHelper.doLogging(currentError, uiContext.getErrorSessionInfo());

        // add the debug information from ErrorCodeDefinition
        ErrorViewHelper.checkExpandErrorCodeDefinition(currentError);

        // before showing the error, log the session result as error
        FirstErrorAquaLogging.logError(currentError);

        // finalize the protocol before the error is shown
        IBProtocolManager.getManagerInstance().finalizeProtocol();

        ErrorWorkflowDefinition errorWorkflow = currentError.getErrorWorkflowDefinition();

        // Retry is offered only when all three hold: the caller's supportRetry, the definition's
        // retry flag and the XML retry-by-user flag.
        errorView.setRetryButtonEnableAndVisible(isRetryable(errorWorkflow, supportRetry));
        errorView.setContinueButtonEnable(errorWorkflow.isEnableContinue());
        // The event log button appears only on an authoring system with a session available.
        errorView.setEventLogButtonEnableAndVisible(uiContext.isAuthoringSystem() && uiContext.isSessionAvailable());
        errorView.update(uiContext);

        createAndPushGlobalStatePanelMessage();
        uiContext.getViewManager().pushView(errorView);
    }

    private boolean isRetryable(ErrorWorkflowDefinition errorWorkflow, boolean supportRetry) {
        final boolean isEnableRetry = errorWorkflow.isEnableRetry();
        // A missing application retry definition counts as false. Example: supportRetry true and
        // isEnableRetry true, but no XML definition, gives not retryable.
        final boolean isEnableRetryByUserXml =
                errorWorkflow.getXmlWorkflowDefinition().getApplicationRetryDefinition()
                        .isPresent()
                                ? errorWorkflow.getXmlWorkflowDefinition()
                                        .getApplicationRetryDefinition().get().isRetryByUser()
                                : false;

        if (supportRetry && isEnableRetry && isEnableRetryByUserXml) {
            return true;
        }
        return false;
    }

    /**
     * Builds the status line in the form ERROR text, code suffix, " / ", OPERATION_NR text,
     * session id, " - ", timestamp. With no usable code the suffix is empty, so two spaces come
     * before the slash.
     */
    private void createAndPushGlobalStatePanelMessage() {
        ErrorSessionInfo errorSessionInfo = uiContext.getErrorSessionInfo();
        ITextBlockMapper tbMapper = uiContext.getTextBlockMapper();

        StringBuilder sb = new StringBuilder();

        sb.append(tbMapper.getText(TBIDs.ERROR));
        sb.append(" ");
        sb.append(ErrorPresentationContentBuilder.generateErrorCodeExtension(currentError.getErrorCode()));
        sb.append(" / ");
        sb.append(tbMapper.getText(TBIDs.OPERATION_NR));
        sb.append(" ");
        // Falls back to the UNKNOW text block when the session info carries no session id.
        sb.append(errorSessionInfo.getSessionId().orElse(tbMapper.getText(TBIDs.UNKNOW)));
        sb.append(" - ");

        // A new formatter is created for each call, so no SimpleDateFormat instance is shared. The
        // time comes from the session info rather than the system clock and is formatted in the
        // default time zone.
        SimpleDateFormat timestampFormat = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
        Date timestamp = new Date(errorSessionInfo.getCurrentTimeMillis());
        sb.append(timestampFormat.format(timestamp));

        uiContext.setGlobalStatePanelText(sb.toString());

    }

    private void removeGlobalStatePanelMessage() {
        uiContext.clearGlobalStatePanelText();
    }

}
