/*
 * Finds or adds a software entry, keyed by part number, under one ECU entry of a redoc request.
 * getOrCreateSoftware scans that ECU's software list and creates a new entry only when nothing
 * matches. The new entry is attached to the same ECU, so callers can build the request tree step
 * by step without adding the same part number twice. The request tree runs from extended info
 * request to aggregate and ECU, and from ECU to software.
 */
package com.ixtatia.ib.domain.backend.redocumentation.cache;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;

import java.util.List;
import java.util.Optional;

public final class VehicleSoftwareRequestProvider {

  
  private static final IBProtocol logger = IBProtocol.getLogger(VehicleSoftwareRequestProvider.class);


  private VehicleSoftwareRequestProvider() {
    
  }

  public static BackendRequestData.IVehicleSoftwareRequestType getOrCreateSoftware(String softwarePartNumber,
      BackendRequestData.IVehicleEcuRequestType vehicleEcuWrapper) {
    
    Optional<BackendRequestData.IVehicleSoftwareRequestType> optExistingSoftware = getExistingSoftware(softwarePartNumber, vehicleEcuWrapper);
    
    if (optExistingSoftware.isPresent()) {
      return optExistingSoftware.get();
    }
    
    logger.debug("Didn't find existing software entry for: " + softwarePartNumber);
    BackendRequestData.IVehicleSoftwareRequestType newSoftwareInstance = create(softwarePartNumber, vehicleEcuWrapper);
    return newSoftwareInstance;
  }



  private static Optional<BackendRequestData.IVehicleSoftwareRequestType> getExistingSoftware(String softwarePartNumber,
      BackendRequestData.IVehicleEcuRequestType vehicleEcuWrapper) {
    List<BackendRequestData.IVehicleSoftwareRequestType> softwares = vehicleEcuWrapper.getSoftwares();
    
    for (BackendRequestData.IVehicleSoftwareRequestType software : softwares) {
      // Part numbers are matched ignoring case, so "ab12" finds an entry stored as "AB12". The
      // first match in list order is returned.
      if (software.getPartNumber().equalsIgnoreCase(softwarePartNumber)) {
        logger.debug("Found existing software entry for: " + softwarePartNumber);
        return Optional.of(software);
      }
    }
    return Optional.empty();
  }

  private static BackendRequestData.IVehicleSoftwareRequestType create(String softwarePartNumber,
      BackendRequestData.IVehicleEcuRequestType vehicleEcuWrapper) {
    logger.debug("Creating new software instance.");
    final BackendRequestData.IVehicleSoftwareRequestType newSoftwareInstance = 
        BackendRequestDataBuilder.createVehicleSoftwareRequestType(softwarePartNumber, null);
    
    logger.debug("Adding new software instance.");
    // Adding the entry to the ECU before returning means a repeated call with the same part number
    // gets this instance back.
    vehicleEcuWrapper.addSoftware(newSoftwareInstance);

    return newSoftwareInstance;
  }
}
