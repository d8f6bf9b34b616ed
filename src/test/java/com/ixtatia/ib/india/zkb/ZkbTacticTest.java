package com.ixtatia.ib.india.zkb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.india.IbSessionForTests;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.runner.ModelLoader;
import com.teradyne.ds.gradex.runner.TacticRunner;
import com.teradyne.ds.gradex.tactic.FailResultType;
import com.teradyne.ds.gradex.tactic.TacticListener;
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
 * The ECU unlock job as the host runs it: it may unlock an ECU only inside an IB session, so run without one it shows nothing
 * and ends with fail; inside one it takes the online unlock (the session's default), which first needs the ECU's seed and unlock
 * services, and so with none configured it ends with fail there.
 */
class ZkbTacticTest {

	@AfterEach
	void endSession() {
		IbSessionForTests.end();
	}

	@Test
	void withoutAnIbSessionItEndsWithFail() throws Exception {
		TacticResult result = (TacticResult) TacticRunner.run(ZkbTactic.class.getName());
		assertEquals(FailResultType.failResultType, result.getTacticResultType());
	}

	@Test
	void insideAnIbSessionTheOnlineUnlockEndsWithFailWithoutTheEcusServices() throws Exception {
		ModelLoader tree = new ModelLoader();
		IbSessionForTests.create(tree);
		ZkbTactic tactic = (ZkbTactic) tree.createTactic(ZkbTactic.class);
		StringWriter log = new StringWriter();
		WriterAppender appender = WriterAppender.createAppender(PatternLayout.newBuilder().withPattern("%p %m|").build(), null, log,
				"ZkbTacticTest", false, true);
		appender.start();
		Logger handler = (Logger) LogManager.getLogger(ZkbOnlineOfflineHandler.class.getName());
		Logger provider = (Logger) LogManager.getLogger(ZkbUnlockDataProvider.class.getName());
		handler.addAppender(appender);
		provider.addAppender(appender);
		CompletableFuture<TacticResult> end = new CompletableFuture<>();
		try {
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
			assertEquals(FailResultType.failResultType, end.get(10, TimeUnit.SECONDS).getTacticResultType());
		} finally {
			handler.removeAppender(appender);
			provider.removeAppender(appender);
		}
		assertTrue(log.toString().contains("INFO User selected state: Zkb Online|"), log.toString());
		assertTrue(log.toString().contains("ERROR Missing ZKB Service! Could not execute ZKB for unlocking ECU.|"), log.toString());
	}
}
