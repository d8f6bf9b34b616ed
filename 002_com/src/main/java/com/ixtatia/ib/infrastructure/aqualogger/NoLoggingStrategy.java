package com.ixtatia.ib.infrastructure.aqualogger;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.google.common.base.Strings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Optional;

/**
 * Fallback logging strategy for {@link AquaLogger} when neither an IB session nor aqua
 * parameters are available.
 * <p>
 * The concrete values for the pivot key are:
 * <ul>
 * <li>FIN
 * <li>Datetime in the specific format
 * </ul>
 */
 class NoLoggingStrategy extends BaseLoggingStrategy {

	private static final IBProtocol logger = IBProtocol.getLogger(NoLoggingStrategy.class);

	private static final String DATE_FORMAT_STRING = "yyyyMMddHHmmss";

	@Override
	protected PivotKeyParameter buildPivotKeyParameter(){
        Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getVehicleContext();
        // Same test as checkPreconditions. The key becomes "Cobra_" + fin + "." + a 14-digit
        // timestamp, with no diogenes name.
        if (vehicleContext.isPresent() && !Strings.isNullOrEmpty(vehicleContext.get().getFin())) {
			// FIN and DateTime but leave the masterEcuDiogenesName null.
			return new PivotKeyParameter(vehicleContext.get().getFin() + '.' + getFormattedTimestamp(), null);
		}
		return null;
	}

	private String getFormattedTimestamp() {
		// A new formatter per call, since SimpleDateFormat is not thread-safe. It uses the default
		// time zone. Each header gets a fresh timestamp, so keys change from second to second.
		return new SimpleDateFormat(DATE_FORMAT_STRING).format(new Date());
	}

	@Override
	protected String getAquaBusinessCase() {
		// not necessary
	    return null;
	}

	@Override
	public void checkPreconditions() {
	    Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getVehicleContext();
        // Read again at check time, so it can differ from the context the factory saw.
        if (!vehicleContext.isPresent() || Strings.isNullOrEmpty(vehicleContext.get().getFin())) {
			logger.info("Could not retrieve fin from IntegrationFrameManager.");
			setLoggingDeactivated(true);
		}
	}

}
