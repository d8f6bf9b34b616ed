/*
 * Runs the error tactic twice. The first run goes through the runner with no session. The second
 * runs in a test IB session: it polls the session's view manager until the error view appears,
 * checks the code and source shown there, clicks Next, then checks the result and that the view
 * was left. The text helper flattens a component tree's text for the source check.
 */
package com.ixtatia.ib.india.error;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.common.errorhandling.ui.ErrorView;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.IbSessionForTests;
import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.runner.TacticRunner;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The error job as the host runs it: called outside the initial startup (no business layer of an IB session is registered) it
 * shows no error view and ends with the default result; inside an IB session it shows the error its properties give (code, source)
 * in the session's error view and ends with the default result once the user goes on from there.
 */
class IbErrorTacticTest {

	@AfterEach
	void endSession() {
		// The session is ended after every test, so each test starts without one.
		IbSessionForTests.end();
	}

	@Test
	void outsideTheInitialStartupItEndsWithTheDefaultResult() throws Exception {
		// The runner takes the class name followed by "key=value" property strings. Since this run
		// has no session, no view is awaited.
		TacticResult result = (TacticResult) TacticRunner.run(IbErrorTactic.class.getName(), "errorCode=IB_0001");
		assertEquals(DefaultResultType.defaultResultType, result.getTacticResultType());
	}

	@Test
	void insideAnIbSessionItShowsTheErrorViewAndEndsWithTheDefaultResultOnceTheUserGoesOn() throws Exception {
		ModelLoader tree = new ModelLoader();
		IbSessionForTests.create(tree);
		IbErrorTactic tactic = (IbErrorTactic) tree.createTactic(IbErrorTactic.class);
		tactic.setErrorCode("CENTRAL_100013");
		tactic.setErrorSource("CENTRAL");
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext());
		IViewManager sessionViews = ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getViewManager();
		IView shown = null;
		// Polls the active view every 100 ms, at most 100 times (about 10 seconds), and stops as
		// soon as an ErrorView is active. If none appeared, assertInstanceOf below fails.
		for (int i = 0; i < 100 && !(shown instanceof ErrorView); i++) {
			Thread.sleep(100);
			shown = sessionViews.getActiveView();
		}
		ErrorView errorView = assertInstanceOf(ErrorView.class, shown);
		String text = text(errorView);
		// The code is matched as the exact label text including its HTML wrapper, so any change to
		// that markup breaks the lookup.
		assertNotNull(TacticForTests.find(errorView, JLabel.class, label -> "<html>(Code: CENTRAL_100013)</html>".equals(label.getText())));
		// The source and business case are checked in the concatenated text of the view's text
		// components, and that text is passed as the failure message.
		assertTrue(text.contains("<b>Source:</b> CENTRAL, <b>BusinessCase:</b> default"), text);
		SwingUtilities.invokeAndWait(() -> errorView.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
		assertEquals(DefaultResultType.defaultResultType, end.get(10, TimeUnit.SECONDS).getTacticResultType());
		// Once Next is clicked and the tactic has ended, the error view must no longer be the
		// active view.
		assertNotSame(errorView, sessionViews.getActiveView());
	}

	private static String text(Component component) {
		// Only text components contribute their own text, while labels and other components add
		// nothing. Every container's children are walked depth first, so a panel holding a label
		// and a text pane yields just the pane's text.
		StringBuilder text = new StringBuilder(component instanceof JTextComponent ? ((JTextComponent) component).getText() : "");
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				text.append(text(child));
			}
		}
		return text.toString();
	}
}
