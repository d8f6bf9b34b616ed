package com.ixtatia.ib.india.util.edgecase;

import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.controls.PresentationPane;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

/**
 * Presentation pane provider for a given sub-presentation.
 */
public class PresentationPaneProvider {

    /**
     * Gets the presentation pane for the given presenter tactic
     * and sub-presentation. The tactic is first executed before the pane is returned.
     *
     * @param presenter         The presenter tactic to execute.
     * @param subPresentation   The sub-presentation to get the pane from.
     * @return                  The main pane that is part of the sub-presentation.
     */
    public PresentationPane getPresentationPane(PresenterTactic presenter, SwingPresentation subPresentation) {
        try {
            // The listener ignores both completion and error callbacks. Only exceptions thrown
            // directly by execute() reach the catch below.
            presenter.execute(subPresentation.getTacticContext(), new SubPresentationDummyListener());
            // The pane is read only after execute() returns, so it reflects whatever the tactic
            // set up.
            return subPresentation.getPresentationPane();
        } catch (Exception e) {
            // Checked and unchecked exceptions alike are wrapped unchecked with the cause kept, so
            // callers need no throws clause.
            throw new RuntimeException("Failed to execute PresenterTactic", e);
        }
    }
    
    /**
     * Blank dummy listener for a sub-presentation's tactic.
     */
    private static class SubPresentationDummyListener implements TacticListener {
        /**
         * Executed when the tactic finishes.
         * Does nothing.
         * @param result The result of the tactic.
         */
        @Override
        public void tacticComplete(TacticResult result) {
        	/* This is a dummy... */
        }
        
        /**
         * Executed when the tactic finishes with an error.
         * Does nothing.
         * @param exceptionEvent The exception that occured.
         */
        @Override
        public void tacticException(ExceptionEvent exceptionEvent) {
        	/* This is a dummy... */
        }
    }

}
