/*
 * Checks which runner MainRunnerFactory builds: the session's MBOS mode picks the MBOS runner, and
 * without it the legacy one is built. It also checks the state machine manager of the active
 * session afterwards. Before each test a fresh session is made the only active one and the session
 * services are initialised with it; after each test all sessions are removed.
 */
package com.ixtatia.ib.statemachine.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.statemachine.StatemachineManager;
import com.ixtatia.ib.statemachine.main.legacy.StartupRunnerMainLegacy;
import com.ixtatia.ib.statemachine.main.mbos.StartupRunnerMainMbos;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The main runner factory builds the MBOS main state machine when the session supports the MBOS
 * mode and the legacy one otherwise; either way the working ECU becomes current and main ECU.
 */
class MainRunnerFactoryTest {

	/** The ECU the process runs on; the factory only hands it on. */
	private final IEcuBl workingEcu = (IEcuBl) Proxy.newProxyInstance(IEcuBl.class.getClassLoader(),
			new Class<?>[] { IEcuBl.class }, (proxy, method, args) -> null);
	/**
	 * Recreated for every test, so a mode added in one test does not reach another.
	 */
	private IbSession session;

	@BeforeEach
	void startSession() {
		// Clears sessions left by earlier tests, so the new one is the only active session.
		IbSessionHandler.removeAllSessionInstances();
		session = new IbSession(new ProcessModel(new DataModel()), new IbManager(), "test");
		IbSessionHandler.putActiveSessionInstance(session);
		// Services are initialised only after the session is active, and then the business-layer
		// service is handed the session.
		ServiceRegistry.INSTANCE.initSessionServices();
		ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).setIbSession(session);
	}

	@AfterEach
	void endSession() {
		// Leaves no active session behind for later tests.
		IbSessionHandler.removeAllSessionInstances();
	}

	@Test
	void standardSessionGetsTheLegacyMainRunner() {
		assertInstanceOf(StartupRunnerMainLegacy.class, create());
		assertManagerSetFor("MAIN LEGACY");
	}

	@Test
	void mbosSessionGetsTheMbosMainRunner() {
		// The only difference from the standard case: the mode is added before create is called.
		session.addMode(IbMode.MBOS);

		assertInstanceOf(StartupRunnerMainMbos.class, create());
		assertManagerSetFor("MAIN MBOS");
	}

	private Object create() {
		// The factory is handed the proxied working ECU and a new service client.
		return MainRunnerFactory.create(new MainRunnerFactoryContext(workingEcu, new CommonServiceClient()));
	}

	private void assertManagerSetFor(String title) {
		StatemachineManager manager = session.getIbManager().getStatemachineManager();
		assertEquals(title, manager.getCurrentTitle());
		// assertSame: the manager holds the very ECU object passed to the factory, as both current
		// and main ECU.
		assertSame(workingEcu, manager.getCurrentEcu());
		assertSame(workingEcu, manager.getMainEcu());
	}
}
