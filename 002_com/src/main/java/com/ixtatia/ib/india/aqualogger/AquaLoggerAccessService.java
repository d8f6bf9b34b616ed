/*
 * Supplies the AquaLoggerAccess service by delegating each request to AquaLoggerFactory, which
 * builds a new logger on every call.
 */
package com.ixtatia.ib.india.aqualogger;

import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

public class AquaLoggerAccessService implements AquaLoggerAccess {

    @Override
    public AquaLoggerInterface getAquaLogger() {
        return AquaLoggerFactory.create();
    }
}
