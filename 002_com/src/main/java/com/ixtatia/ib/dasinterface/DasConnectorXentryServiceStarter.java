/*
 * Registers a new connector handler with a session when the extension point is run with a Session
 * object. Registration is skipped, with a logged stack trace, when the call comes on the Swing
 * event dispatch thread. Any argument that is not a Session only produces a warning. Each call
 * that qualifies adds a fresh handler under a descriptor built from the service interface.
 */
package com.ixtatia.ib.dasinterface;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.dcx.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.service.SimpleServiceDescriptor;

import javax.swing.SwingUtilities;

/**
 * This class has to start the DasConnectorXentryService during init.
 * 
 */
public class DasConnectorXentryServiceStarter implements XentryExtensionPoint {

	private static final IBProtocol logger = IBProtocol.getLogger(DasConnectorXentryServiceStarter.class);

	public DasConnectorXentryServiceStarter() {
		logger.info("DasConnectorXentryServiceStarter created");
	}

	/**
	 * The no-argument variant does nothing; only run(Object) registers the service.
	 */
	public void run() {
	}

	@Override
	public void run(Object object) {
		if (object instanceof Session) {
			final Session session = (Session) object;
			logger.info("Starting services for Session: " + session);
			if (SwingUtilities.isEventDispatchThread()) {
				logger.warn("Skipped init from AWT-Thread", new Exception("TRACE_ONLY"));
				return;
			}

			logger.debug("Adding " + DasConnectorXentryServiceHandler.class.getSimpleName() + " implements " + DasConnectorXentryService.class.getSimpleName());
			DasConnectorXentryService newService = new DasConnectorXentryServiceHandler();
			session.add(new SimpleServiceDescriptor(DasConnectorXentryService.class), newService);
		} else {
			logger.warn("Wrong implementation: " + object);
		}
	}
}
