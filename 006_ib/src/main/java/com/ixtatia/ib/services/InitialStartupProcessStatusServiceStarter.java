/*
 * Acts as an extension point that registers an InitialStartupProcessStatusServiceImpl with a
 * Session when run is given one. Each call with a Session made off the AWT event dispatch thread
 * adds a new instance under the InitialStartupProcessStatusService descriptor. On the event
 * thread, registration is skipped and a stack trace is logged. Any non-Session argument only
 * produces a warning.
 */
package com.ixtatia.ib.services;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.dcx.indiaes.service.interfaces.extensionpoint.XentryExtensionPoint;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.service.SimpleServiceDescriptor;

import javax.swing.SwingUtilities;

public class InitialStartupProcessStatusServiceStarter implements XentryExtensionPoint {

    private static final IBProtocol logger = IBProtocol.getLogger(InitialStartupProcessStatusServiceStarter.class);

    public InitialStartupProcessStatusServiceStarter() {
        logger.info("InitialStartupProcessStatusServiceStarter created");
    }

    /**
     * Does nothing, because registration needs a Session.
     */
    public void run() {}

    public void run(Object object) {
        if (object instanceof Session) {
            Session session = (Session) object;
            logger.info("Starting services for Session: " + session);
            if (SwingUtilities.isEventDispatchThread()) {
                // The exception is never thrown; it exists only so the log records the calling
                // stack.
                logger.warn("Skipped init from AWT-Thread", new Exception("TRACE_ONLY"));
            } else {
                logger.debug("Adding InitialStartupProcessStatusServiceImpl implements InitialStartupProcessStatusService");
                InitialStartupProcessStatusService newService = new InitialStartupProcessStatusServiceImpl();
                // Registers the new instance without calling initialize here, so its status stays
                // null until something sets it.
                session.add(new SimpleServiceDescriptor(InitialStartupProcessStatusService.class), newService);
            }
        } else {
            logger.warn("Wrong implementation: " + object);
        }
    }

}
