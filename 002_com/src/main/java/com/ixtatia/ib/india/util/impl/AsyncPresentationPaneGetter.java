/*
 * Runs a presenter tactic in a sub-presentation's tactic context and then reads that
 * sub-presentation's presentation pane. The pane is read right after execute returns. The listener
 * discards completion and exception events, and any exception thrown by execute or by the getter
 * is rethrown wrapped in a RuntimeException.
 */
package com.ixtatia.ib.india.util.impl;

import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.controls.PresentationPane;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

class AsyncPresentationPaneGetter {
    PresentationPane getPresentationPane(PresenterTactic presenter, SwingPresentation subPresentation) {
        try {
            // Tactic exceptions reported through the listener are dropped; only thrown exceptions
            // reach the catch.
            presenter.execute(subPresentation.getTacticContext(), new SubPresentationDummyListener());
            PresentationPane presentationPane = subPresentation.getPresentationPane();
            return presentationPane;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * No-op listener that execute requires.
     */
    private static class SubPresentationDummyListener implements
            TacticListener {

        @Override
        public void tacticException(ExceptionEvent exception) {
        }

        @Override
        public void tacticComplete(TacticResult result) {
        }
    }
}
