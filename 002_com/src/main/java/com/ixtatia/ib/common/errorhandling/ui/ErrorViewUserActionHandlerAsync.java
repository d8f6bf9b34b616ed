/*
 * Turns a button press on an error view into a workflow decision for the result listener.
 * buttonPressed wraps the pressed element in a UserReactionHandler and runs it either through
 * ThreadUtil.ensureOnWorkerThread or directly on the calling thread, as the constructor flag
 * chooses. YES removes the error view and reports RETRY. A SUPPORT button press does nothing. Any
 * other button acts on the option selected in the error view: it retries, opens a support view, or
 * reports the behavior resolved from the workflow definition.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.model.ErrorWorkflowDefinition;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.resolver.WorkflowBehaviorResolver;
import com.ixtatia.ib.common.errorhandling.util.ErrorPanelOptionsElement;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelEvent;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelEventListener;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.support.SupportViewController;
import com.ixtatia.ib.common.util.thread.ThreadUtil;

final class ErrorViewUserActionHandlerAsync implements ButtonPanelEventListener {
    private static final IBProtocol logger = IBProtocol.getLogger(ErrorViewUserActionHandlerAsync.class);

    private final IUserActionOnErrorListener resultListener;
    /**
     * Chooses the thread that runs the user reaction, and with it the thread on which
     * resultListener is notified.
     */
    private final boolean notifyResultListenerOnXentryWorkThread;

    private final ErrorWorkflowDefinition workFlowDefinition;

    private final String finOrVinForSupport;
    private final IViewManager viewManager;
    private final ErrorView errorView;
    private final IErrorPresenter errorPresenter;

    ErrorViewUserActionHandlerAsync(final IUserActionOnErrorListener aResultListener,
            final IViewManager aViewManager, final ErrorView aErrorView, final boolean aNotifyResultListenerOnXentryWorkThread,
            final ErrorWorkflowDefinition aWorkFlowDefinition, final String aFinOrVinForSupport,
            final IErrorPresenter aErrorPresenter) {
        super();
        resultListener = aResultListener;
        viewManager = aViewManager;
        errorView = aErrorView;
        notifyResultListenerOnXentryWorkThread = aNotifyResultListenerOnXentryWorkThread;
        workFlowDefinition = aWorkFlowDefinition;
        finOrVinForSupport = aFinOrVinForSupport;
        this.errorPresenter = aErrorPresenter;
    }

    @Override
    public void buttonPressed(final ButtonPanelEvent aEvent) {
        // A new handler is created for each press, so the only state it holds is the pressed
        // element.
        final Runnable notfiyRunnable = new UserReactionHandler(aEvent.getElement());

        if (notifyResultListenerOnXentryWorkThread) {
            ThreadUtil.ensureOnWorkerThread(notfiyRunnable);
        } else {
            notfiyRunnable.run();
        }
    }

    private final class UserReactionHandler implements Runnable {
        private final ButtonPanelElement buttonPressed;

        private UserReactionHandler(final ButtonPanelElement aButtonPressed) {
            super();
            buttonPressed = aButtonPressed;
        }

        @Override
        public void run() {
            logger.info("User selected " + buttonPressed.name() + " as action on error.");

            if (buttonPressed == ButtonPanelElement.YES) {
                viewManager.removeView(errorView);
                resultListener.selectedAction(WorkflowBehavior.RETRY);

            } else if (!buttonPressed.equals(ButtonPanelElement.SUPPORT)) {
                // Reached for any button other than YES and SUPPORT. A press on the SUPPORT button
                // itself ends here with no action, and the error view stays shown.
                handleButtonPressedForOption();
            }

        }

        private void handleButtonPressedForOption() {
            final ErrorPanelOptionsElement selectedElement = errorView.getSelectedOptionModel().getSelectedElement();

            // If getSelectedElement returns null, this enum switch throws NullPointerException.
            switch (selectedElement) {
            case RETRY:
                viewManager.removeView(errorView);
                resultListener.selectedAction(WorkflowBehavior.RETRY);
                break;

            case SUPPORT:

                // The error view is not removed and the listener is not notified, so the error
                // workflow stays open while support is shown.
                SupportViewController supportController = new SupportViewController(viewManager, finOrVinForSupport);

                supportController.showView();

                break;
            // Covers every option other than RETRY and SUPPORT. WorkflowBehaviorResolver derives
            // the reported behavior from the workflow definition given at construction.
            default:
                viewManager.removeView(errorView);
                WorkflowBehavior behavior = new WorkflowBehaviorResolver().getBehavior(workFlowDefinition);
                resultListener.selectedAction(behavior);

                break;
            }
        }
    }

}
