/*
 * Drives the online/offline tactic end to end on a loaded model tree. A boolean flag atom is added
 * to the tactic's owner and set as its online atom, and the tactic is executed against a Swing
 * presentation's tactic context. The test then polls the presentation's presenters until a
 * DefaultPanelView appears and clicks Next on the event thread. Finally it checks that the future
 * ends with a pass result and that the flag now holds true. The session set on Base for the run is
 * cleared after each test.
 */
package com.ixtatia.ib.india.asc.onlineoffline;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ib.india.TacticForTests;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.tactic.PassResultType;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The online/offline job as the host runs it (the tactic's execute with the stand-in host, on the host's tree): outside an IB
 * session it shows the online/offline view for the flags its properties refer to; with no connection parameters to choose the
 * connection is online, so Next writes online into the tactic's flag and ends with pass.
 */
class OnlineOfflineGuiTacticTest {

	@AfterEach
	void closeSession() {
		// Base.setSession is a static call, so the session set at the start of a test stays
		// visible to later tests unless it is reset here.
		Base.setSession(null);
	}

	@Test
	void nextWithoutConnectionParametersGoesOnlineAndEndsWithPass() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		OnlineOfflineGuiTactic tactic = (OnlineOfflineGuiTactic) tree.createTactic(OnlineOfflineGuiTactic.class);
		BooleanVariableAtom online = flag(tactic, "online", false);
		tactic.setOnlineBooleanAtom(online);
		SwingPresentation presentation = new SwingPresentation(tree.getSession());
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, presentation.getTacticContext());
		DefaultPanelView view = null;
		// Polls up to 50 times at 100 ms, about five seconds in all, because the view is looked
		// for only after execute has returned its future.
		for (int i = 0; i < 50 && view == null; i++) {
			Thread.sleep(100);
			for (Object presenter : presentation.getPresenters()) {
				// The ternary keeps the first match once one is found. Each presenter's component
				// tree is searched for any DefaultPanelView, since the filter accepts every
				// candidate.
				view = view != null ? view : TacticForTests.find(((PresenterSupport) presenter).getComponent(), DefaultPanelView.class, any -> true);
			}
		}
		// Copied into an effectively final local so the lambda below can capture it.
		DefaultPanelView shown = view;
		SwingUtilities.invokeAndWait(() -> shown.getButtonPanel().getButton(ButtonPanelElement.NEXT).doClick());
		// Waits at most ten seconds for the tactic's end before get throws a TimeoutException.
		assertEquals(PassResultType.passResultType, end.get(10, TimeUnit.SECONDS).getTacticResultType());
		assertEquals(Boolean.TRUE, online.getBooleanValue());
	}

	private static BooleanVariableAtom flag(OnlineOfflineGuiTactic tactic, String identifier, boolean value) {
		BooleanVariableAtom flag = new BooleanVariableAtom();
		flag.setIdentifier(identifier);
		flag.setBooleanValue(value);
		tactic.getOwner().add(flag);
		return flag;
	}
}
