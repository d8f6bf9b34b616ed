/*
 * Gets ProcessStatusServiceAccess through the global business layer service and drives it against
 * a Session set through Base.setSession. That setting is static, so leaveTheHostSession clears it
 * after each test.
 */
package com.ixtatia.ib.common.services;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.services.InitialStartupProcessStatusService;
import com.ixtatia.ib.services.InitialStartupProcessStatusService.ProcessStatus;
import com.ixtatia.ib.services.InitialStartupProcessStatusServiceImpl;
import com.ixtatia.ib.services.InitialStartupProcessStatusServiceStarter;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Session;

import java.net.URL;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The initial startup process status as the program changes it through the registry: the host's
 * status service starts not active, running and waiting count as active, a reset makes it not
 * active again; without the host's service the request fails.
 */
class ProcessStatusServiceAccessTest {

	private static final String REQUESTER = ProcessStatusServiceAccessTest.class.getName();

	/**
	 * Looked up anew for each test instance from the shared registry.
	 */
	private final ProcessStatusServiceAccess access =
			ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getProcessStatusServiceAccess();

	@AfterEach
	void leaveTheHostSession() {
		Base.setSession(null);
	}

	@Test
	void statusGoesFromNotActiveToRunningOrWaitingAndBackOnReset() throws Exception {
		Session hostSession = new Session(new URL("file:/session/"));
		// The starter must run before the lookup below, because initialize is called on the status
		// service that the starter registered on the host session.
		new InitialStartupProcessStatusServiceStarter().run(hostSession);
		Base.setSession(hostSession);
		((InitialStartupProcessStatusServiceImpl) hostSession.getService(InitialStartupProcessStatusService.class))
				.initialize(null);

		// The status starts as not active after initialize.
		assertFalse(access.requestIsProcessInActiveState(REQUESTER));
		access.requestProcessStatusChange(REQUESTER, ProcessStatus.ACTIVE_RUNNING);
		assertTrue(access.requestIsProcessInActiveState(REQUESTER));
		access.requestProcessStatusChange(REQUESTER, ProcessStatus.ACTIVE_WAITING);
		assertTrue(access.requestIsProcessInActiveState(REQUESTER));
		// A reset brings it back to not active after a waiting state.
		access.requestServiceReset(REQUESTER);
		assertFalse(access.requestIsProcessInActiveState(REQUESTER));
	}

	@Test
	void withoutTheHostsStatusServiceAStatusChangeFails() throws Exception {
		// This session never ran the starter, so it has no status service and the change request
		// throws IllegalStateException.
		Base.setSession(new Session(new URL("file:/session/")));

		assertThrows(IllegalStateException.class,
				() -> access.requestProcessStatusChange(REQUESTER, ProcessStatus.ACTIVE_RUNNING));
	}
}
