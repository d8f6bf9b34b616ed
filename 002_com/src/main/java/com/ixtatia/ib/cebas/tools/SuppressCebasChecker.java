package com.ixtatia.ib.cebas.tools;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;

/**
 * Decides per session whether Cebas functions are skipped. Both input flags are fixed at
 * construction, but the authoring-system check is repeated on every call.
 */
public class SuppressCebasChecker {

    private static final IBProtocol logger = IBProtocol.getLogger(SuppressCebasChecker.class);
    private final boolean isDevelopmentVehicleDetected;
    private final boolean forceCebas;

    /**
     * Create a checker deciding whether Cebas functions shall be suppressed.
     *
     * @param isDevelopmentVehicleDetected
     *            indicates that a development vehicle has been detected
     * @param forceCebas
     *            indicates that Cebas functions shall run nevertheless
     */
    public SuppressCebasChecker(final boolean isDevelopmentVehicleDetected, final boolean forceCebas) {
        this.isDevelopmentVehicleDetected = isDevelopmentVehicleDetected;
        this.forceCebas = forceCebas;
    }

    /**
     * Check if Cebas functions should be disabled
     *
     * @return true if Cebas functions should be disabled
     */
    public boolean shouldSuppressCebasFunctions() {
        // Only a development vehicle on an authoring system may suppress Cebas functions
        if (!isDevelopmentVehicleDetected || !isAuthorTester()) {
            // Because of the short-circuit, the authoring-system lookup only runs when a
            // development vehicle was detected. Otherwise Cebas always runs.
            return false;
        }
        logger.debug("Debug setting ForceCebas = " + forceCebas);
        // Returns true only when all three hold: a development vehicle was detected, the tester is
        // an authoring system, and ForceCebas is off.
        return !forceCebas;
    }

    /**
     * Check whether the tester runs as authoring system
     *
     * @return true if running on an authoring system
     */
    private boolean isAuthorTester() {
        // Looked up on each call from the global service registry, so the answer is not cached.
        final boolean isDesignTime = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
                .isAuthoringSystem();
        logger.debug("AuthorTester = " + isDesignTime);
        return isDesignTime;
    }

}
