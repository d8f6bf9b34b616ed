/*
 * Runs DBLTactic with the setCache use case and no request values in a fresh tree, and checks what
 * a refused request leaves behind. The tactic still ends with DefaultResultType.defaultResultType
 * rather than a failure result, its status variable holds 1, and its error folder holds the
 * refusal's code, source and message. Base keeps the session globally, so it is reset after each
 * test.
 */
package com.ixtatia.ib.india.asc.dbl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixtatia.ib.india.TacticForTests;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.Value;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The DBL job as the host runs it (the tactic's execute with the stand-in host, on the host's tree): a use case with an ASCC
 * shortcut (setCache) goes to the backend through the shortcut; a request without vehicle number is refused before it is sent,
 * and the tactic writes the backend's state into its status and the error into its error folder, and ends with the default result.
 */
class DBLTacticTest {

	@AfterEach
	void closeSession() {
		Base.setSession(null);
	}

	@Test
	void setCacheWithoutVinWritesTheBackendErrorIntoStatusAndErrorFolder() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		DBLTactic tactic = (DBLTactic) tree.createTactic(DBLTactic.class);
		// No request variable is filled, so the VIN is missing. No backend is opened in this test,
		// so the error comes from the client's own parameter check.
		tactic.setDblBusinessUsecase("setCache");
		CompletableFuture<TacticResult> end = TacticForTests.execute(tactic, new SwingPresentation(tree.getSession()).getTacticContext());
		assertSame(DefaultResultType.defaultResultType, end.get(10, TimeUnit.SECONDS).getTacticResultType());
		// The status value is a Long, so it is compared with 1L. A plain int 1 would box to
		// Integer and not be equal.
		assertEquals(1L, ((Value) tactic.findChild("status")).getValue());
		assertEquals("IbAscc_0003 IbAscc Parameter not set! VIN", value(tactic.getErrorFolder(), "messageCode") + " "
				+ value(tactic.getErrorFolder(), "messageSource") + " " + value(tactic.getErrorFolder(), "message"));
	}

	private static Object value(ContainerAtom folder, String identifier) {
		// Returns Object so that the three error values can be joined by string concatenation
		// whatever their value type.
		return ((Value) folder.findChild(identifier)).getValue();
	}
}
