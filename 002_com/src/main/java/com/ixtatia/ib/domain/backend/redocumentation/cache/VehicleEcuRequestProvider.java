/*
 * Finds or adds an ECU entry, keyed by diogenes name, in the vehicle part of a redoc vehicle
 * extended info request. getOrCreateEcu scans the vehicle's ECU list with getExistingEcu. If
 * nothing matches, it calls create, which builds the entry and adds it to that same vehicle.
 * getExistingEcu and create are public as well, so callers can also look up without creating, or
 * create without a lookup.
 */
package com.ixtatia.ib.domain.backend.redocumentation.cache;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;

import java.util.List;
import java.util.Optional;

public final class VehicleEcuRequestProvider {

  
  private static final IBProtocol logger = IBProtocol.getLogger(VehicleEcuRequestProvider.class);


  private VehicleEcuRequestProvider() {
    
  }

  public static BackendRequestData.IVehicleEcuRequestType getOrCreateEcu(String diogenesName,
      BackendRequestData.IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper) {
    
    Optional<BackendRequestData.IVehicleEcuRequestType> optExistingEcu = getExistingEcu(diogenesName, serviceRequestWrapper);
    
    if (optExistingEcu.isPresent()) {
      return optExistingEcu.get();
    }
    
    logger.debug("Didn't find existing ecu entry for: " + diogenesName);
    BackendRequestData.IVehicleEcuRequestType newEcuInstance = create(diogenesName, serviceRequestWrapper);
    return newEcuInstance;
  }

  public static Optional<BackendRequestData.IVehicleEcuRequestType> getExistingEcu(String diogenesName, BackendRequestData.IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper) {
    List<BackendRequestData.IVehicleEcuRequestType> ecus = serviceRequestWrapper.getVehicle().getVehicleEcus();
    
    for (BackendRequestData.IVehicleEcuRequestType ecu : ecus) {
      // Names are compared ignoring case and the first match wins, so "Ecu1" finds an entry stored
      // as "ECU1". ECUs with a null name never match.
      if (ecu.getDiogenesName() != null && ecu.getDiogenesName().equalsIgnoreCase(diogenesName)) {
        logger.debug("Found existing ecu entry for: " + diogenesName);
        return Optional.of(ecu);
      }
    }
    
    return Optional.empty();
  }

  public static BackendRequestData.IVehicleEcuRequestType create(String diogenesName,
      BackendRequestData.IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper) {
    logger.debug("Creating new ecu instance.");
    final BackendRequestData.IVehicleEcuRequestType newEcuInstance = BackendRequestDataBuilder.createVehicleEcuRequestType(diogenesName);

    logger.debug("Adding new ecu instance.");
    // The new ECU is added to the vehicle before it is returned, so a following getExistingEcu
    // with the same name finds this instance.
    serviceRequestWrapper.getVehicle().addVehicleEcuRequestType(newEcuInstance);
    
    return newEcuInstance;
  }

}
