/*
 * Runs the merge coding tool by class name through the runner with no properties and checks that
 * it ends with the default result. Outside its container the tool does nothing, so no ECU link or
 * session is set up here.
 */
package com.ixtatia.ib.india.support.mergecodingtool;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teradyne.ds.gradex.runner.TacticRunner;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.TacticResult;

import org.junit.jupiter.api.Test;

/**
 * The merge coding tool as the host runs it on its own (through the runner, on the host's tree): it does its work only inside
 * its container tactic, so run by itself it ends at once with the default result.
 */
class MergeCodingToolTest {

	@Test
	void runByItselfItEndsWithTheDefaultResult() throws Exception {
		TacticResult result = (TacticResult) TacticRunner.run(MergeCodingTool.class.getName());
		assertEquals(DefaultResultType.defaultResultType, result.getTacticResultType());
	}
}
