/*
 * Runs DblErrorMessageMapper with the properties of a refused setCache request, waits for its
 * ErrorView and presses one button there. goOn builds a fresh tree and session for each press, so
 * the two tests share nothing beyond the global session that is reset after each. The outcome is
 * the identifier of the tactic's result type: "-1" after Next and "5" after Retry.
 */
package com.ixtatia.ib.india.asc.dbl.errormessagemapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.common.errorhandling.ui.ErrorView;
import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The DBL error mapper job as the host runs it (the tactic's execute with the stand-in host, on the host's tree): it shows the
 * DBL error of its properties in the error view; when the user goes on, the workflow of the error's definition decides its result.
 * Without the installation's error code definitions a backend error, which the program's backend use cases retry, offers Retry,
 * which ends with the "retry" result, and stops the process, so Next ends with the "stop process" result.
 */
class DblErrorMessageMapperTest {

	@AfterEach
	void closeSession() {
		Base.setSession(null);
	}

	@Test
	void nextOnTheErrorViewEndsWithTheResultOfTheErrorsWorkflow() throws Exception {
		assertEquals("-1", goOn(ButtonPanelElement.NEXT));
	}

	@Test
	void theBackendErrorOffersRetryWhichEndsWithTheRetryResult() throws Exception {
		assertEquals("5", goOn(ButtonPanelElement.RETRY));
	}

	/** Shows the DBL error of a refused setCache request and presses the button (which must be shown); the tactic's result. */
	private static String goOn(ButtonPanelElement button) throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		DblErrorMessageMapper tactic = (DblErrorMessageMapper) tree.createTactic(DblErrorMessageMapper.class);
		// The four properties repeat the error DBLTacticTest gets for setCache without a VIN: code
		// IbAscc_0003 from source IbAscc.
		tactic.setDbl_message_code("IbAscc_0003");
		tactic.setDbl_message_source("IbAscc");
		tactic.setDbl_message("Parameter not set! VIN");
		tactic.setDbl_businesscase("setCache");
		SwingPresentation presentation = new SwingPresentation(tree.getSession());
		// Every press starts from a new execute, so no earlier button choice carries over.
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, presentation.getTacticContext());
		ErrorView shown = TacticForTests.shown(presentation, end, ErrorView.class);
		// The button is checked for visibility before the click, because doClick fires a hidden
		// button just the same and would hide a button the user cannot see.
		assertTrue(shown.getButtonPanel().getButton(button).isVisible());
		// Swing components are touched only on the event thread, and invokeAndWait returns after
		// the click's listeners have run.
		SwingUtilities.invokeAndWait(() -> shown.getButtonPanel().getButton(button).doClick());
		// The future completes only once the click has been handled, and waiting is capped at ten
		// seconds.
		return end.get(10, TimeUnit.SECONDS).getTacticResultType().getIdentifier();
	}
}
