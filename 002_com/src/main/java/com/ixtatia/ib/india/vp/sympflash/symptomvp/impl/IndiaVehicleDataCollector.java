/*
 * Gathers the data for the current vehicle. A loader reads the vehicle, and the FIN it reports is
 * used to query the backend for extended vehicle info. That info is turned into FDOK data and
 * attached to the same vehicle data object. The FIN must be loaded before the backend call can
 * run. A loader that cannot be created and a vehicle marked as locked both end the run with a
 * VehicleInformationException that carries a specific error code.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp.impl;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesSymptomVp;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.GetExtendedVehicleInfoConvenience;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokDataHelper;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.access.IVehicleDataLoader;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.updatecalculation.vp.sympflash.VehicleDataCollector;
import com.ixtatia.ib.updatecalculation.vp.sympflash.exception.VehicleInformationException;

class IndiaVehicleDataCollector implements VehicleDataCollector {

  private static final IBProtocol logger = IBProtocol.getLogger(IndiaVehicleDataCollector.class);

  @Override
  public IVehicleData collect()
      throws VehicleInformationException, IndiaException, IbBackendException {
    IVehicleDataLoader vehicleDataLoader;
    try {
      vehicleDataLoader = IVehicleDataLoader.Factory.createLoader(null);
    } catch (VehicleDataException e) {
      logger.error("Error while getting vehicle information from InDia.", e);
      // The original VehicleDataException is kept as the cause, next to the
      // VEHICLE_INFORMATION_EXCEPTION error code.
      IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesSymptomVp.VEHICLE_INFORMATION_EXCEPTION).build();
      throw new VehicleInformationException(
          ibError,
          "Error while getting vehicle information from InDia.",
          e);
    }
    // Exceptions from load and from the backend call are not caught in this method; they reach the
    // caller directly.
    IVehicleData vehicleData = vehicleDataLoader.load();
    // The FIN read from the vehicle itself is the only key passed to the backend lookup.
    String fin = vehicleData.getFinLoadedFromVehicle();
    FdokData fdokData = getFdokData(fin);
    // The loaded object is changed in place and returned, so the caller gets the vehicle data
    // together with its FDOK data.
    vehicleData.setFdokData(fdokData);
    return vehicleData;
  }

  private BackendResponseData.GetExtendedVehicleInfoResponse executeBackendUsecase(String fin)
      throws IbBackendException {
    // A new use case object is created and run for every call; no response is cached.
    GetExtendedVehicleInfoConvenience backendUsecase = new GetExtendedVehicleInfoConvenience(fin);
    return backendUsecase.execute();
  }

  private FdokData getFdokData(String fin) throws IbBackendException, VehicleInformationException {
    BackendResponseData.GetExtendedVehicleInfoResponse responseData = executeBackendUsecase(fin);
    // The lock check comes before any conversion, so a locked vehicle never gets FDOK data
    // attached.
    if (responseData.isVehicleMarkedAsLocked()) {
      String message = "The vehicle is marked as locked.";
      logger.error(message);
      IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesSymptomVp.VEHICLE_MARKED_AS_LOCKED).build();
      throw new VehicleInformationException(
          ibError,
          message);
    }
    FdokData fdokData = FdokDataHelper.fdokDataFromGetExtendedVehicleInfoResponse(responseData);
    // This step writes into the object created on the line above, so it has to run after that
    // line.
    FdokDataHelper.transferOptibitOnlyVedocData(responseData, fdokData);
    return fdokData;
  }
}
