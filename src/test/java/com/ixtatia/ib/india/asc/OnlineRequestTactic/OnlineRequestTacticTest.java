package com.ixtatia.ib.india.asc.OnlineRequestTactic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.india.TacticForTests;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The online request job as the host runs it (the tactic's execute with the stand-in host, on the host's tree): the
 * aggregate info use case checks its request before it asks the backend; a request without aggregate number ends not
 * successful, with the backend error written into the tactic's error folder. A request the backend refuses (the stand-in
 * backend has no data) ends not successful too, with the backend's code, source and message in the error folder.
 */
class OnlineRequestTacticTest {

	@AfterEach
	void closeSession() {
		Base.setSession(null);
	}

	@Test
	void aRequestWithoutAggregateNumberEndsNotSuccessfulWithTheErrorInTheErrorFolder() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		OnlineRequestTactic tactic = (OnlineRequestTactic) tree.createTactic(OnlineRequestTactic.class);
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext());

		assertSame(OnlineRequestTactic.NOK, end.get(10, TimeUnit.SECONDS));
		assertEquals("IbAscc_0023 IbAscc InDia element missing. AggregateNumber", text(tactic, "messageCode") + " "
				+ text(tactic, "messageSource") + " " + text(tactic, "message"));
	}

	@Test
	void aRequestTheBackendRefusesEndsNotSuccessfulWithTheBackendsErrorInTheErrorFolder() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		OnlineRequestTactic tactic = (OnlineRequestTactic) tree.createTactic(OnlineRequestTactic.class);
		((StringVariableAtom) tactic.getRequestFolder().findChild("AggregateNumber")).setStringValue("WDD2130041A000001-HVB-0815");
		((StringVariableAtom) tactic.getRequestFolder().findChild("Aggregatetype")).setStringValue("highVoltageBattery");
		((StringVariableAtom) tactic.getRequestFolder().findChild("Search_Category")).setStringValue("serialNumber");
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext());

		assertSame(OnlineRequestTactic.NOK, end.get(10, TimeUnit.SECONDS));
		assertEquals("LocalBackend_1 LocalBackend", text(tactic, "messageCode") + " " + text(tactic, "messageSource"));
		assertTrue(text(tactic, "message").startsWith("No backend server is reachable"), text(tactic, "message"));
	}

	private static String text(OnlineRequestTactic tactic, String identifier) throws Exception {
		return ((StringValue) tactic.getErrorFolder().findChild(identifier)).getStringValue();
	}
}
