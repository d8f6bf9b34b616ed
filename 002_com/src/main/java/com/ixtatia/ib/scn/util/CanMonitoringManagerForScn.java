/*
 * Wraps a CanMonitoringManager built from the given context and starts it only when the context's
 * configuration enables monitoring for the context's ECU during SCN coding; otherwise it only
 * logs. The package-private stop is called by the SCN CAN monitoring shutdown hook.
 */
package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.asam.cantrace.CanMonitoringConfiguration;
import com.ixtatia.ib.asam.cantrace.CanMonitoringManager;
import com.ixtatia.ib.asam.cantrace.CanMonitoringManagerContext;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CanMonitoringManagerForScn {

    private static final IBProtocol logger = IBProtocol.getLogger(CanMonitoringManagerForScn.class);

    private final CanMonitoringManagerContext context;
    private final CanMonitoringConfiguration canMonitoringConfiguration;
    private final CanMonitoringManager canMonitoringManager;

    public CanMonitoringManagerForScn(final CanMonitoringManagerContext context) {
        this.context = context;
        // The configuration is read once here, so later checks use this reference rather than
        // asking the context again.
        this.canMonitoringConfiguration = context.getCanMonitoringConfiguration();
        canMonitoringManager = new CanMonitoringManager(context);
    }

    public void startIfEnabled() throws ControlFlowException, EcuBlServiceException {
        final String diogenesName = context.getDiogenesName();
        // The enablement check is per ECU name, so monitoring can be on for one ECU and off for
        // another.
        if (canMonitoringConfiguration.isEnabledOnScnCoding(diogenesName)) {
            canMonitoringManager.start();
        } else {
            logger.info("CAN Monitoring is not enabled for SCN of ECU " + diogenesName + ".");
        }
    }

    void stop() {
        // Delegates unconditionally, whether or not startIfEnabled actually started monitoring.
        canMonitoringManager.stop();
    }

}
