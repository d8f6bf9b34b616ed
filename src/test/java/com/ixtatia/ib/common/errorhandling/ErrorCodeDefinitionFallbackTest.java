package com.ixtatia.ib.common.errorhandling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentralInit;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeDefinition;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.resolver.WorkflowBehaviorResolver;

import org.junit.jupiter.api.Test;

/**
 * Without the installation's error code definitions (no mappings path is set here) an error is
 * defined by the fallback the program ships: a code the program names maps to its own entry, by
 * source and business case, whose workflow follows what the program does with the code: the gate's
 * mismatch stops the process; a session init task's error, which the session init retries, offers
 * retry and otherwise stops the session init.
 */
class ErrorCodeDefinitionFallbackTest {

	@Test
	void aKnownCodeMapsToItsOwnFallbackEntry() {
		IbError gate = IbErrorBuilder.withDefinition(IbErrorCodesCentral.GATE_PRE_FLASH_MISMATCH).build();
		ErrorCodeDefinition definition = gate.getErrorCodeDefinition();
		assertEquals("CENTRAL.PRE.IS_101001", definition.getErrorCode().getId());
		assertEquals("CENTRAL", definition.getErrorCodeSource().getId());
		assertEquals(WorkflowBehavior.STOP_PROCESS, new WorkflowBehaviorResolver().getBehavior(gate.getErrorWorkflowDefinition()));

		ErrorCodeDefinition md5 = IbErrorBuilder.withDefinition(IbErrorCodesFlash.MD5_MISMATCH_POST_FLASH_CHECK).build()
				.getErrorCodeDefinition();
		assertEquals("FLASH_200003", md5.getErrorCode().getId());
		assertEquals("PostFlashCheck", md5.getErrorCodeBusinesscase().getId());

		IbError init = IbErrorBuilder.withDefinition(IbErrorCodesCentralInit.InitLocalMachineDataTask_ERROR).build();
		assertEquals(WorkflowBehavior.STOP_PROCESS, new WorkflowBehaviorResolver().getBehavior(init.getErrorWorkflowDefinition()));
		assertTrue(init.getErrorWorkflowDefinition().getXmlWorkflowDefinition().getApplicationRetryDefinition().get().isRetryByUser());
	}
}
