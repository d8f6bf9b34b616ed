/*
 * Decides whether a vehicle record returned from the backend must be treated as locked, and logs
 * each input it checks. The entry method combines two optional Boolean flags from the record with
 * a status check done by the private helper. Any one of the three being true marks the vehicle
 * locked, and a missing record is locked as well.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.xmlBind.zbl_199.VehicleResponseType;
import com.ixtatia.ib.common.logger.IBProtocol;

enum VehicleResponseTypeProcessor {
    /**
     * Declares no constants, so the type has no instances and only holds static members.
     */
    ;

    private static final IBProtocol logger = IBProtocol.getLogger(VehicleResponseTypeProcessor.class);

    private static final String VEHICLE_STATUS_SCRAPPED = "scrapped";
    private static final String VEHICLE_STATUS_DELETED = "deleted";
    private static final String VEHICLE_STATUS_STOLEN = "stolen";

    static boolean identifyIfVehicleIsMarkedAsLocked(final VehicleResponseType vehicle) {

        final boolean vehicleIsMarkedAsLocked;

        // A missing record counts as locked rather than causing an error, so callers always get a
        // boolean back.
        if (vehicle == null) {
            logger.error("Vehicle is marked as locked, because no vehicle information are given at all."
                + " (VehicleResponseType == null)");
            vehicleIsMarkedAsLocked = true;
        } else {

            // An unset (null) flag counts as false, so only an explicit true locks the vehicle
            // through this flag.
            final boolean lockIndicator =
                vehicle.isLockIndicator() != null ? vehicle.isLockIndicator().booleanValue() : false;
            logger.debug("Vehicle lock indicator: " + lockIndicator);

            final boolean productLiabilityIndicator =
                vehicle.isProductLiabilityIndicator() != null ? vehicle.isProductLiabilityIndicator().booleanValue() : false;
            logger.debug("Vehicle product liability indicator: " + productLiabilityIndicator);

            final boolean vehicleStatusLockRelevant = identifyIfVehicleStatusIsLockRelevant(vehicle);
            logger.debug("Vehicle status lock relevant: " + vehicleStatusLockRelevant);

            vehicleIsMarkedAsLocked = lockIndicator || productLiabilityIndicator || vehicleStatusLockRelevant;
        }

        final String lockedMessage = "Vehicle locked: " + vehicleIsMarkedAsLocked;

        // Example: lock flag null, liability flag false and status "STOLEN" give false, false,
        // true, so true is returned and logged at error level.
        if (vehicleIsMarkedAsLocked) {
            logger.error(lockedMessage);
        } else {
            logger.debug(lockedMessage);
        }

        return vehicleIsMarkedAsLocked;
    }

    private static boolean identifyIfVehicleStatusIsLockRelevant(final VehicleResponseType vehicle) {

        final boolean vehicleStatusIsLockRelevant;
        final String status = vehicle.getStatus();
        logger.debug("Vehicle status: " + status);

        // Matching ignores case, so "SCRAPPED" also counts; a null status matches none of the
        // three and yields false.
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
