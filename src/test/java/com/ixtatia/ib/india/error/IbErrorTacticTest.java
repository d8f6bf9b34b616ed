package com.ixtatia.ib.india.error;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teradyne.ds.gradex.runner.TacticRunner;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.TacticResult;

import org.junit.jupiter.api.Test;

/**
 * The error job as the host runs it (through the runner, on the host's tree): called outside the initial startup (no business
 * layer of an IB session is registered) it shows no error view and ends with the default result.
 */
class IbErrorTacticTest {

	@Test
	void outsideTheInitialStartupItEndsWithTheDefaultResult() throws Exception {
		TacticResult result = (TacticResult) TacticRunner.run(IbErrorTactic.class.getName(), "errorCode=IB_0001");
		assertEquals(DefaultResultType.defaultResultType, result.getTacticResultType());
	}
}
