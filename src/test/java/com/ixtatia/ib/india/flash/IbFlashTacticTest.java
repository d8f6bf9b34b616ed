package com.ixtatia.ib.india.flash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.runner.TacticRunner;

import org.junit.jupiter.api.Test;

/**
 * The IbFlash job as the host runs it (through the runner, on the host's tree): its flash module checks the tactic's
 * properties before it talks to the ECU, and without the link to the ECU the tactic ends with its initialisation error.
 */
class IbFlashTacticTest {

	@Test
	void endsWithTheInitialisationErrorWhenItHasNoLinkToTheEcu() throws Exception {
		ExceptionEvent end = (ExceptionEvent) TacticRunner.run(IbFlashTactic.class.getName());
		assertInstanceOf(FlashTacticException.class, end.getException());
		assertEquals("Initialization of IbFlashTactic properties failed!", end.getException().getMessage());
	}
}
