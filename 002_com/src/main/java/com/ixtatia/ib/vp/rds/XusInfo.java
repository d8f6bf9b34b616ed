/*
 * Reports the update service mode from the diagnosis platform API. Only in XUS_RDS mode does it
 * also report the system number and version taken from the RDS web service state. Each RDS getter
 * calls getXusMode first, so a single call queries the platform once and then the RDS state once.
 * Service exceptions reach the caller, and a null value in the state gives an empty Optional.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.vp.rds.service.RdsWS;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceException;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceNotFoundException;

import java.util.Optional;

public enum XusInfo {
    ;
    private static final IBProtocol logger = IBProtocol.getLogger(XusInfo.class);

    public static XusMode getXusMode() {
        final int xentryUpdateServiceMode = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).getXentryUpdateServiceMode();
        final XusMode xusMode = XusMode.from(xentryUpdateServiceMode);
        // Both the raw int and the mapped text are logged, so for example 1 shows up next to
        // "XUS_RDS".
        logger.debug(String.format("DPAPI XUS Mode was queried and returned the int value: '%d' and the string value: '%s'", xentryUpdateServiceMode, xusMode.getStringValue()));
        return xusMode;
    }

    public static Optional<String> getRdsSystemNumber() throws RdsWebServiceNotFoundException, RdsWebServiceException {
        // Any other mode, including UNDEFINED_XUS_INT_VALUE, returns empty without contacting the
        // RDS service.
        if (getXusMode() != XusMode.XUS_RDS) {
            return Optional.empty();
        }
        final String systemNumber = ServiceRegistry.INSTANCE.getService(RdsWS.class).getRdsState().getSystemNumber();
        logger.debug("RDS System Number was queried and returned: " + systemNumber);
        return Optional.ofNullable(systemNumber);
    }

    public static Optional<String> getRdsXusVersion() throws RdsWebServiceNotFoundException, RdsWebServiceException {
        if (getXusMode() != XusMode.XUS_RDS) {
            return Optional.empty();
        }
        final String rdsXusVersion = ServiceRegistry.INSTANCE.getService(RdsWS.class).getRdsState().getVersion();
        logger.debug("RDS XUS Version was queried and returned: " + rdsXusVersion);
        return Optional.ofNullable(rdsXusVersion);
    }

}
