/*
 * Decides whether a vehicle returned by the backend must be treated as locked. A vehicle counts as
 * locked when no vehicle data is given, when its lock or product liability flag is true, or when
 * its status is one of three lock-relevant values. The result is also logged, at error level when
 * the vehicle is locked.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend;

import com.ixtatia.ascc.xmlBind.zbl_195.VehicleResponseType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

enum VehicleResponseTypeProcessor {
	/**
	 * The empty constant list means the enum only groups static methods and cannot be
	 * instantiated.
	 */
	;

	private static final Logger logger = LogManager.getLogger(VehicleResponseTypeProcessor.class);

	private static final String VEHICLE_STATUS_DELETED = "deleted";
	private static final String VEHICLE_STATUS_SCRAPPED = "scrapped";
	private static final String VEHICLE_STATUS_STOLEN = "stolen";

	static boolean identifyIfVehicleIsMarkedAsLocked(VehicleResponseType vehicle) {

		boolean vehicleLocked;

		if (vehicle == null) {
			logger.error(
				"Vehicle is marked as locked, because no vehicle information are given at all. (VehicleResponseType == null)");
			vehicleLocked = true;
		} else {
			// A null flag counts as false, so only an explicit true locks the vehicle through this
			// indicator; the product liability flag below follows the same rule.
			boolean lockIndicator = vehicle.isLockIndicator() != null ? vehicle.isLockIndicator().booleanValue() : false;
			logger.debug("Vehicle lock indicator: " + lockIndicator);

			boolean productLiabilityIndicator = (vehicle.isProductLiabilityIndicator() != null) ? vehicle
				.isProductLiabilityIndicator().booleanValue() : false;
			logger.debug("Vehicle product liability indicator: " + productLiabilityIndicator);

			boolean vehicleStatusLockRelevant = identifyIfVehicleStatusIsLockRelevant(vehicle);
			logger.debug("Vehicle status lock relevant: " + vehicleStatusLockRelevant);

			// Example: lock flag null, product liability false and status "Stolen" give false ||
			// false || true, so the vehicle is locked.
			vehicleLocked = lockIndicator || productLiabilityIndicator || vehicleStatusLockRelevant;
		}

		String lockedMessage;
		lockedMessage = "Vehicle locked: " + vehicleLocked;
		if (vehicleLocked) {
			logger.error(lockedMessage);
		} else {
			logger.debug(lockedMessage);
		}

		return vehicleLocked;

	}

	private static boolean identifyIfVehicleStatusIsLockRelevant(VehicleResponseType vehicle) {
		String status = vehicle.getStatus();
		logger.debug("Vehicle status: " + status);
		boolean vehicleStatusIsLockRelevant;

		// The constants call equalsIgnoreCase, so a null status matches none of them and yields
		// false instead of throwing.
		if (VEHICLE_STATUS_DELETED.equalsIgnoreCase(status)) {
			vehicleStatusIsLockRelevant = true;
		} else if (VEHICLE_STATUS_SCRAPPED.equalsIgnoreCase(status)) {
			vehicleStatusIsLockRelevant = true;
		} else if (VEHICLE_STATUS_STOLEN.equalsIgnoreCase(status)) {
			vehicleStatusIsLockRelevant = true;
		} else {
			vehicleStatusIsLockRelevant = false;
		}

		return vehicleStatusIsLockRelevant;
	}
}
