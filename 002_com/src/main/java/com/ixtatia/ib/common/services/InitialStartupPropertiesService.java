/*
 * Holds the initial startup properties and loads them lazily. getProperties triggers load on first
 * use, load reads the file whose path ConfiguredConstantsService provides, and reset drops the
 * cached properties so that the next getProperties reloads them.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupPropertiesLoader;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.PropertyLoaderException;
import com.ixtatia.ib.common.util.init.InitResultCollector;

public class InitialStartupPropertiesService implements IInitialStartupPropertiesService {

	private static final IBProtocol logger = IBProtocol.getLogger(InitialStartupPropertiesService.class);

	private IInitialStartupProperties props;

	public InitialStartupPropertiesService(IInitialStartupProperties props) {
		this.props = props;
	}

	public InitialStartupPropertiesService() {
		this(null);
	}

	@Override
	public IInitialStartupProperties getProperties() {
		if (props == null) {
			try {
				// A fresh collector is used, so problems from this implicit load surface only
				// through the error log and the wrapped IllegalStateException.
				load(new InitResultCollector());
			} catch (PropertyLoaderException e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
		}
		return props;
	}

	@Override
	public void load(final InitResultCollector initResultCollector) throws PropertyLoaderException {
		String filepath = ServiceRegistry.INSTANCE.getService(ConfiguredConstantsService.class)
				.getInitialStartupPropertiesPath();
		try {
			props = InitialStartupPropertiesLoader.serviceLoader(filepath, initResultCollector);
		} catch (PropertyLoaderException e) {
			logger.error("error loading initialstartup.properties: " + initResultCollector.toStringProblemsOnly(), e);
			throw e;
		}
	}

	@Override
	public void reset() {
		// Properties are cleared only when no session is active; while any session is active,
		// reset leaves them as they are.
		if (IbSessionHandler.getNumberOfActiveSessions() == 0) {
			props = null;
		}
	}

}
