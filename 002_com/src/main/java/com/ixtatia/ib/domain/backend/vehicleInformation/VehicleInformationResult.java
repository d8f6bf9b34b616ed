/*
 * Outcomes a vehicle information request reports to its module listeners.
 */
package com.ixtatia.ib.domain.backend.vehicleInformation;

public enum VehicleInformationResult {
   UNDEFINED,
   OK,
   FAILED,
   ABORT,
   VEHICLE_STOLEN,
   RETRY_STATE
}
