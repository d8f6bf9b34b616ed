package com.ixtatia.ib.india.zkb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teradyne.ds.gradex.runner.TacticRunner;
import com.teradyne.ds.gradex.tactic.FailResultType;
import com.teradyne.ds.gradex.tactic.TacticResult;

import org.junit.jupiter.api.Test;

/**
 * The ECU unlock job as the host runs it (through the runner, on the host's tree): it may unlock an ECU only inside an IB
 * session, so run without one it shows nothing and ends with fail.
 */
class ZkbTacticTest {

	@Test
	void withoutAnIbSessionItEndsWithFail() throws Exception {
		TacticResult result = (TacticResult) TacticRunner.run(ZkbTactic.class.getName());
		assertEquals(FailResultType.failResultType, result.getTacticResultType());
	}
}
