package com.ixtatia.ib.india.car;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.teradyne.ds.gradex.runner.TacticRunner;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The central job as the host runs it (through the runner, on the host's tree): while another IB session is still being
 * initialised, its start guard ends the tactic at once with the result FINISHED and starts no session of its own.
 */
class IbCentralToolTest {

	@Test
	@Timeout(60)
	void endsFinishedWithoutASessionWhileAnotherSessionIsInitialising() throws Exception {
		IbSession initialising = new IbSession(null, null, "20261214000000");
		IbSessionHandler.putActiveSessionInstance(initialising);
		try {
			Object end = TacticRunner.run(IbCentralTool.class.getName());
			assertSame(IbCentralToolReturnValue.FINISHED.getSimpleTacticResult(), end);
			assertEquals(1, IbSessionHandler.getNumberOfActiveSessions());
		} finally {
			IbSessionHandler.removeActiveSessionInstance(initialising);
		}
	}
}
