/*
 * Runs the protocol tactic by class name through the runner, with its properties given as
 * name=value strings, and captures what it logs. The message property is a path to a string atom
 * in the tree, and the atom's text is what gets logged.
 */
package com.ixtatia.ib.india.logger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.india.LogForTests;
import com.teradyne.ds.gradex.runner.TacticRunner;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.TacticResult;

import org.junit.jupiter.api.Test;

/**
 * The protocol job as the host runs it (through the runner, on the host's tree): it logs the message, given as text or as the
 * string atom the property refers to, at the level set, and ends with the default result.
 */
class ISProtocolTest {

	@Test
	void logsTheMessageAtTheLevelSetAndEndsWithTheDefaultResult() throws Exception {
		// Captures the tactic class's logger as priority and message, each entry ending with "|".
		LogForTests log = new LogForTests("%p %m|", ISProtocol.class.getName());
		try {
			// With loglevel 2 the entry comes out at ERROR priority, as the check below expects.
			TacticResult result = (TacticResult) TacticRunner.run(ISProtocol.class.getName(), "loglevel=2",
					"message=ECU_1/InitialStartup.xml#Logging/Message");
			assertEquals(DefaultResultType.defaultResultType, result.getTacticResultType());
		} finally {
			log.stop();
		}
		// endsWith lets earlier entries pass; the last entry must be the atom's text behind the
		// logger's prefix.
		assertTrue(log.toString().endsWith("ERROR India Logger: Initial startup of ECU_1|"), log.toString());
	}
}
