/*
 * Static queries about the XUS setup. The mode comes from DiagnosisPlatformApi as an int mapped
 * through XusMode.from. System number and version come from the local part of the XUS state. Both
 * of these contact the web service only in XUS_RDS mode and otherwise return an empty Optional.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;

import java.util.Optional;

public enum XusInfo {;

    private static final IBProtocol logger = IBProtocol.getLogger(XusInfo.class);

    public static XusMode getXusMode() {
        // The mode is read from the platform on every call and is not cached, so each caller sees
        // the current setting.
        final int xentryUpdateServiceMode = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class)
                                                                    .getXentryUpdateServiceMode();
        final XusMode xusMode = XusMode.from(xentryUpdateServiceMode);
        logger.debug(String.format("DPAPI XUS Mode was queried and returned the int value: '%d' and the string value: '%s'", xentryUpdateServiceMode, xusMode.getStringValue()));
        return xusMode;
    }

    public static Optional<String> getXusSystemNumber() throws XusWebServiceException {
        // Calls getXusMode again, so each request re-queries and logs the mode before deciding.
        if (XusMode.XUS_RDS != getXusMode()) {
            return Optional.empty();
        }
        // A XusWebServiceException from getXusState propagates to the caller; nothing is caught
        // here.
        final String systemNumber = ServiceRegistry.INSTANCE.getService(XusWS.class)
                .getXusState()
                .getLocal()
                .getSystemnumber();
        logger.debug("RDS System Number was queried and returned: " + systemNumber);
        // A null system number becomes an empty Optional, the same result as in a non-RDS mode.
        return Optional.ofNullable(systemNumber);
    }

    public static Optional<String> getXusVersion() throws XusWebServiceException {
        if (XusMode.XUS_RDS != getXusMode()) {
            return Optional.empty();
        }
        final String rdsXusVersion = ServiceRegistry.INSTANCE.getService(XusWS.class)
                .getXusState()
                .getLocal()
                .getVersion();
        logger.debug("RDS XUS Version was queried and returned: " + rdsXusVersion);
        // A null version likewise becomes an empty Optional.
        return Optional.ofNullable(rdsXusVersion);

    }
}
