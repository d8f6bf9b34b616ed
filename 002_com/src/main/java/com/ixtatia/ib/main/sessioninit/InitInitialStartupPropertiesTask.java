/*
 * Loads the initial startup properties through the IInitialStartupPropertiesService from the
 * service registry, passing the collector so the service can record its own results. A
 * PropertyLoaderException is logged as an error and swallowed, so it never fails session init and
 * this task adds no result of its own.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.PropertyLoaderException;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;

final class InitInitialStartupPropertiesTask extends SessionInitTask {

	private static final IBProtocol logger = IBProtocol.getLogger(InitInitialStartupPropertiesTask.class);

	private final InitResultCollector initResultCollector;

	InitInitialStartupPropertiesTask(InitResultCollector initResultCollector) {
		super("Setup InitialStartup-properties from xml.");
		this.initResultCollector = initResultCollector;
	}

	@Override
	protected void checkPreconditions() {
		Preconditions.checkNotNull(initResultCollector,
				new IllegalArgumentException("InitResultCollector must not be null"));
	}

	@Override
	protected void run() {
		try {
			IInitialStartupPropertiesService service = ServiceRegistry.INSTANCE
					.getService(IInitialStartupPropertiesService.class);
			service.load(initResultCollector);
		} catch (PropertyLoaderException e) {
			// Not rethrown; session init continues without the properties.
			logger.error(e.getMessage(), e);
		}
	}

}
