package com.ixtatia.ib.india.asc.ibascc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.StringValue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The IbAscc job as the host runs it (the tactic's execute with the stand-in host): the selected DBL use case goes to the
 * backend through its ASCC shortcut; a request without vehicle number is refused before it is sent, and without error
 * message mapper the tactic ends not successful, with the backend error written into its error folder.
 */
class IbAsccTacticTest {

	@AfterEach
	void closeSession() {
		Base.setSession(null);
	}

	@Test
	void aDblUseCaseWithoutRequestDataEndsNotSuccessfulWithTheErrorInTheErrorFolder() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		IbAsccTactic tactic = (IbAsccTactic) tree.createTactic(IbAsccTactic.class);
		tactic.setDBLUseCase(DblUseCases.SET_CACHE_SERIENNUMMER.ordinal());
		tactic.setUseErrorMessageMapper(false);
		CompletableFuture<TacticResult> end = new CompletableFuture<>();
		tactic.execute(new SwingPresentation(tree.getSession()).getTacticContext(), new TacticListener() {

			@Override
			public void tacticComplete(TacticResult result) {
				end.complete(result);
			}

			@Override
			public void tacticException(ExceptionEvent event) {
				end.completeExceptionally(event.getException());
			}
		});

		assertSame(IbAsccTactic.NOK, end.get(10, TimeUnit.SECONDS));
		assertEquals("IbAscc_0003 IbAscc Parameter not set! VIN", text(tactic, "messageCode") + " " + text(tactic, "messageSource") + " " + text(tactic, "message"));
	}

	private static String text(IbAsccTactic tactic, String identifier) throws Exception {
		return ((StringValue) tactic.getErrorFolder().findChild(identifier)).getStringValue();
	}
}
