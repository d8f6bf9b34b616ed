package com.ixtatia.ib.main.guis.util;

import com.ixtatia.ib.common.errorhandling.ui.ErrorView;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelEvent;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelEventListener;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Shows an error view and blocks the calling thread until the user presses a button or the wait is
 * aborted.
 */
public class ErrorGuiProvider {
    private final IViewManager viewManager;
    private ErrorView errorView;
    private IAbortSupportSettableFuture<Boolean> waitForGuiFinishedSyncModeOpt;

    public ErrorGuiProvider(IViewManager viewManager) {
        this.viewManager = viewManager;
        waitForGuiFinishedSyncModeOpt = new AbortSupportSettableFuture<>(true);
    }

    /**
     * Display the error GUI and wait until the user has pressed a button of it.
     *
     * @param errorView
     *            that should be displayed
     *
     * @throws ControlFlowException
     *             when waiting for the gui was aborted.
     */
    public void showErrorViewAndWaitUntilGuiIsClosed(ErrorView errorView) throws ControlFlowException {
        waitForGuiFinishedSyncModeOpt = new AbortSupportSettableFuture<>(true);
        showErrorView(errorView);
        waitUntilGuiIsClosedByUser();
    }

    private void waitUntilGuiIsClosedByUser() throws ControlFlowException {
        try {
            waitForGuiFinishedSyncModeOpt.get();
        } finally {
            hideView();
        }
    }

    private void showErrorView(ErrorView errorView) {
        this.errorView = errorView;
        // A new listener is added on every show, and each one only completes the wait.
        this.errorView.addButtonListener(new ErrorButtonListener());
        viewManager.pushView(this.errorView);
    }

    private void hideView() {
        viewManager.removeView(errorView);
    }

    /**
     * Listener that ends the wait when a button of the error gui is pressed.
     */
    private class ErrorButtonListener implements ButtonPanelEventListener {
        @Override
        public void buttonPressed(ButtonPanelEvent buttonEvent) {
            // Any button ends the wait, and which button was pressed is not passed on.
            waitForGuiFinishedSyncModeOpt.set(Boolean.TRUE);
        }
    }
}
