/*
 * Runs the logger tactic through the runner twice and compares the whole captured log each time:
 * once with the message taken from a string atom by path, and once with literal text. runAndLog
 * puts the tactic's class name before the properties to form the runner's arguments. It checks
 * that the result is the default one and returns what the tactic's logger wrote.
 */
package com.ixtatia.ib.india.logger;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ib.india.LogForTests;
import com.teradyne.ds.gradex.runner.TacticRunner;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.TacticResult;

import org.junit.jupiter.api.Test;

/**
 * The IbLogger job as the host runs it (through the runner, on the host's tree): it logs its message, taken from the text
 * given or from the string atom the property refers to, with its children, at the level set, and ends with the default result.
 */
class IbLoggerTest {

	/**
	 * The children follow the message, one per line after a tab, with their type in brackets and
	 * their value where they have one; the folder has no value.
	 */
	private static final String CHILDREN = "\n\t[StringVariableAtom]    FIN\tValue: 'WDD2130041A000001'"
			+ "\n\t[IntegerVariableAtom]    Odometer\tValue: '12'\n\t[SimpleInternalFolder]    Vehicle";

	@Test
	void logsTheMessageWithItsChildrenAtTheLevelSetAndEndsWithTheDefaultResult() throws Exception {
		assertEquals("ERROR TreeExecution - Initial startup of ECU_1" + CHILDREN + "|",
				runAndLog("LogLevel=error", "loggerMessage=ECU_1/InitialStartup.xml#Logging/Message"));
		// The backslash and n in the property come out as a line break, with a space left before
		// it.
		assertEquals("ERROR TreeExecution - first line \nsecond line" + CHILDREN + "|",
				runAndLog("LogLevel=error", "loggerMessage=first line\\nsecond line"));
	}

	private static String runAndLog(String... properties) throws Exception {
		LogForTests log = new LogForTests("%p %m|", IbLogger.class.getName());
		try {
			// The runner takes the class name first and the properties after it, so the array is
			// one longer than the properties.
			String[] args = new String[properties.length + 1];
			args[0] = IbLogger.class.getName();
			System.arraycopy(properties, 0, args, 1, properties.length);
			TacticResult result = (TacticResult) TacticRunner.run(args);
			assertEquals(DefaultResultType.defaultResultType, result.getTacticResultType());
		} finally {
			log.stop();
		}
		// Read after stop, so it holds only what this run logged.
		return log.toString();
	}
}
