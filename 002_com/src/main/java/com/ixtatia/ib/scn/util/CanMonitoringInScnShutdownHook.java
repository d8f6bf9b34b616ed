/*
 * Session shutdown hook that stops the SCN CAN monitoring manager it is given.
 */
package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.common.session.shutdown.IShutdownHook;

/**
 * Stops the CAN monitoring used during SCN coding on shutdown.
 */
public class CanMonitoringInScnShutdownHook implements IShutdownHook {

    public static final String CAN_MONITORING_IN_SCN_SHUTDOWN_HOOK_ID = "CANMONITORING_SCN";

    private final CanMonitoringManagerForScn canMonitoring;

    public CanMonitoringInScnShutdownHook(final CanMonitoringManagerForScn canMonitoring) {
        this.canMonitoring = canMonitoring;
    }

    @Override
    public void onShutdown() {
        // Calls the package-private stop, which is reachable because both classes share this
        // package.
        canMonitoring.stop();
    }

}
