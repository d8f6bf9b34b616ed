package com.ixtatia.ib.india.aqualogger;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.google.common.base.Strings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Optional;

/**
 * Fallback when neither a session nor IAquaParam exists; the key is based on the vehicle FIN.
 */
class NoLoggingStrategy extends BaseLoggingStrategy {

    private static final IBProtocol logger = IBProtocol.getLogger(NoLoggingStrategy.class);

    /**
     * The key is the FIN, a dot, then a 14-digit local timestamp, so headers built in different
     * seconds get different keys.
     */
    private static final String DATE_FORMAT_STRING = "yyyyMMddHHmmss";

    @Override
    protected PivotKeyParameter buildPivotKeyParameter() {

        Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getVehicleContext();

        if (vehicleContext.isPresent() && !Strings.isNullOrEmpty(vehicleContext.get().getFin())) {
            // In this case, to ensure that all data has a unique ID the current date is added to the FIN and transferred
            // to be used as a pivotKey.

            // However: We can no longer use the current date without storing it in a cache or similar
            // (processModel, etc.), because each log would generate a new date, which would make also collecting
            // the log statements of a complete process impossible.

            // Consequently, we need to find a place for an ID on process level.

            return new PivotKeyParameter(vehicleContext.get().getFin() + "." + getFormattedTimestamp(), null);

        } else {
            return null;
        }
    }

    private String getFormattedTimestamp() {

        // A new formatter on each call, because SimpleDateFormat is not thread-safe.
        DateFormat formatter = new SimpleDateFormat(DATE_FORMAT_STRING);

        return formatter.format(new Date());
    }

    @Override
    protected String getAquaBusinessCase() {
        // The business case field stays empty in the header.
        return null;
    }

    @Override
    public void checkPreconditions() {

        Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getVehicleContext();

        // Same FIN test as buildPivotKeyParameter. There, a missing FIN falls back to
        // DUMMY_PIVOT_KEY.
        if (vehicleContext.isEmpty() || Strings.isNullOrEmpty(vehicleContext.get().getFin())) {
            logger.info("Could not retrieve fin from IntegrationFrameManager.");
            setLoggingDeactivated(true);
        }
    }
}
