package com.ixtatia.ib.india.logger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teradyne.ds.gradex.runner.TacticRunner;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.io.StringWriter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.junit.jupiter.api.Test;

/**
 * The protocol job as the host runs it (through the runner, on the host's tree): it logs the message, given as text or as the
 * string atom the property refers to, at the level set, and ends with the default result.
 */
class ISProtocolTest {

	@Test
	void logsTheMessageAtTheLevelSetAndEndsWithTheDefaultResult() throws Exception {
		StringWriter log = new StringWriter();
		WriterAppender appender = WriterAppender.createAppender(PatternLayout.newBuilder().withPattern("%p %m|").build(), null, log,
				"ISProtocolTest", false, true);
		appender.start();
		Logger logger = (Logger) LogManager.getLogger(ISProtocol.class);
		logger.addAppender(appender);
		try {
			TacticResult result = (TacticResult) TacticRunner.run(ISProtocol.class.getName(), "loglevel=2",
					"message=ECU_1/InitialStartup.xml#Logging/Message");
			assertEquals(DefaultResultType.defaultResultType, result.getTacticResultType());
		} finally {
			logger.removeAppender(appender);
		}
		assertTrue(log.toString().endsWith("ERROR India Logger: Initial startup of ECU_1|"), log.toString());
	}
}
