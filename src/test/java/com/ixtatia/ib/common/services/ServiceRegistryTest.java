/*
 * Exercises ServiceRegistry.INSTANCE, a shared singleton, together with the IbSessionHandler
 * session instances. Both are global, so dropSessionsAndOverrides runs both before and after each
 * test. newSession builds a session and makes it the active one, but registers no services;
 * initSessionServices must follow for session services to appear.
 */
package com.ixtatia.ib.common.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.DataModel;

import java.util.Optional;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The service registry: global services from the first access on, one instance per type; session
 * services only once a session exists and initSessionServices ran, new ones for each session; an
 * override wins over both, the newest first.
 */
class ServiceRegistryTest {

	private final ServiceRegistry registry = ServiceRegistry.INSTANCE;

	@BeforeEach
	@AfterEach
	void dropSessionsAndOverrides() {
		registry.removeAllOverrideServices();
		IbSessionHandler.removeAllSessionInstances();
	}

	private static IbSession newSession() {
		IbSession session = new IbSession(new ProcessModel(new DataModel()), new IbManager(), "test");
		IbSessionHandler.putActiveSessionInstance(session);
		return session;
	}

	@Test
	void globalServicesArePresentFromFirstAccessAsOneInstance() {
		// Asked first with no session and no override, the global service is still present.
		ConfiguredConstantsService constants = registry.getService(ConfiguredConstantsService.class);

		assertSame(constants, registry.getService(ConfiguredConstantsService.class));
		assertTrue(registry.getOptionalService(GlobalBusinessLayerService.class).isPresent());
	}

	@Test
	void sessionServicesNeedASessionAndInitSessionServices() {
		// Before any session exists: the optional lookup is empty, getService throws
		// IllegalStateException naming the type, and initSessionServices throws as well.
		assertEquals(Optional.empty(), registry.getOptionalService(BusinessLayerService.class));
		IllegalStateException missing = assertThrows(IllegalStateException.class,
				() -> registry.getService(BusinessLayerService.class));
		assertTrue(missing.getMessage().contains(BusinessLayerService.class.getName()));
		assertThrows(IllegalStateException.class, registry::initSessionServices, "no session to register into");

		IbSession first = newSession();
		assertEquals(Optional.empty(), registry.getOptionalService(BusinessLayerService.class),
				"a session alone registers nothing");
		// After this call, the registry hands out the same instance the session holds in its
		// services.
		registry.initSessionServices();
		BusinessLayerService firstService = registry.getService(BusinessLayerService.class);
		assertSame(firstService, first.getServicesIbSession().get(BusinessLayerService.class).get());

		// A second active session with its own initSessionServices gets a new instance.
		newSession();
		registry.initSessionServices();
		assertNotSame(firstService, registry.getService(BusinessLayerService.class), "each session has its own");

		// Removing the sessions removes their services too, so the lookup is empty again.
		IbSessionHandler.removeAllSessionInstances();
		assertEquals(Optional.empty(), registry.getOptionalService(BusinessLayerService.class),
				"session services go with their session");
	}

	@Test
	void theNewestOverrideWinsUntilTheOverridesOfTheTypeAreRemoved() {
		ConfiguredConstantsService normal = registry.getService(ConfiguredConstantsService.class);
		// Fully qualified because the impl package is not imported.
		ConfiguredConstantsService older = new com.ixtatia.ib.common.services.impl.DefaultConfiguredConstantsService();
		ConfiguredConstantsService newer = new com.ixtatia.ib.common.services.impl.DefaultConfiguredConstantsService();

		registry.pushOverrideService(ConfiguredConstantsService.class, older);
		// The override pushed last is the one getService returns.
		registry.pushOverrideService(ConfiguredConstantsService.class, newer);
		assertSame(newer, registry.getService(ConfiguredConstantsService.class));

		// A single removal drops both overrides, and getService goes back to the very instance it
		// gave before them.
		registry.removeOverrideService(ConfiguredConstantsService.class);
		assertSame(normal, registry.getService(ConfiguredConstantsService.class), "removing drops every override of the type");
	}
}
