package com.ixtatia.ib.india.logbook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.india.zkb.ZkbTactic;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.io.StringWriter;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The logbook job as the host runs it (the tactic's execute with the stand-in host, on the host's tree): without a logbook
 * service it only executes the tree tactic its property refers to, and ends with the default result whatever that one's result.
 */
class IbLogBookTacticTest {

	@AfterEach
	void closeSession() {
		Base.setSession(null);
	}

	@Test
	void executesTheReferredTacticAndEndsWithTheDefaultResult() throws Exception {
		ModelLoader tree = new ModelLoader();
		Base.setSession(tree.getSession());
		TacticModel referred = (TacticModel) tree.createTactic(ZkbTactic.class);
		IbLogBookTactic tactic = (IbLogBookTactic) tree.createTactic(IbLogBookTactic.class);
		tactic.setPropertyTacticModelObject(referred);
		StringWriter log = new StringWriter();
		WriterAppender appender = WriterAppender.createAppender(PatternLayout.newBuilder().withPattern("%p %m|").build(), null, log,
				"IbLogBookTacticTest", false, true);
		appender.start();
		Logger referredLogger = (Logger) LogManager.getLogger("com.ixtatia.ib.india.zkb.ZkbOnlineOfflineHandler");
		referredLogger.addAppender(appender);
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
		try {
			assertEquals(DefaultResultType.defaultResultType, end.get(10, TimeUnit.SECONDS).getTacticResultType());
		} finally {
			referredLogger.removeAppender(appender);
		}
		// the unlock tactic ran, and ended with fail (it may not run without an IB session)
		assertTrue(log.toString().contains("ERROR No IbSession available! Zkb Tactic may not run without IbSession.|"), log.toString());
	}
}
