package com.ixtatia.ib.common.services;

import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

/**
 * Provides access to the AquaLogger.
 */
public interface AquaLoggerAccess {

    /**
     * A single accessor, so a component that needs only the Aqua logger can depend on this
     * interface alone.
     */
    AquaLoggerInterface getAquaLogger();

}
