/*
 * Outcomes a vehicle information request reports to its event listeners.
 */
package com.ixtatia.ib.domain.ascc.vehicleInformation;

public enum VehicleInformationResult {
	UNDEFINED, OK, FAILED, ABORT, VEHICLE_STOLEN, RETRY_STATE
}
