/*
 * Hands out redoc vehicle extended info requests, reusing one held in a shared
 * RedocumentationContext when it exists and building a new one otherwise. The context is a single
 * static instance, so every caller reads and changes the same stored requests. Both
 * getOrCreateRequest overloads query it in DeleteWhenFound mode, while getAndKeepExistingRequest
 * uses KeepWhenFound. deleteRequest and getAllServiceJobIDs pass straight through to the context.
 * createNew only builds the request and does not itself place it in the context.
 */
package com.ixtatia.ib.domain.backend.redocumentation.cache;

import com.ixtatia.ib.common.services.backend.usecases.RequestClientDataUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.VehicleRequest;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationContext;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;
import com.ixtatia.ib.infrastructure.backend.RequestClientData;
import com.ixtatia.ib.infrastructure.backend.definition.ServiceJobExtractionMode;

import java.util.List;
import java.util.Optional;

public final class RedocVehicleExtendedInfoRequestProvider {

  /**
   * Created once when the class loads and used by every static method; no method replaces it.
   */
  private static final RedocumentationContext context = new RedocumentationContext();


  private RedocVehicleExtendedInfoRequestProvider() {
    
  }
  
  public static BackendRequestData.IDoRedocVehicleExtendedInfoRequestType getOrCreateRequest(String vin,
      String diogenesName, VehicleRequest vehicleRequest) {
    
    // Looks up by both VIN and diogenes name in DeleteWhenFound mode. Only on a miss is a new
    // request built from the vehicle request.
    Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> optExistingRequest = 
        getExistingRequest(vin, diogenesName, ServiceJobExtractionMode.DeleteWhenFound);
    
    if (optExistingRequest.isPresent()) {
      return optExistingRequest.get();
    }
    
    return createNew(vin, vehicleRequest);
  }
  
  public static BackendRequestData.IDoRedocVehicleExtendedInfoRequestType getOrCreateRequest(String vin,
      VehicleRequest vehicleRequest) {
    
    // This overload looks up by VIN alone through the context's VIN-only method, still in
    // DeleteWhenFound mode.
    Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> optExistingRequest = 
        context.getRedocVehicleExtendedInfoRequest(vin, ServiceJobExtractionMode.DeleteWhenFound);
    
    if (optExistingRequest.isPresent()) {
      return optExistingRequest.get();
    }
    
    return createNew(vin, vehicleRequest);
  }

  public static BackendRequestData.IDoRedocVehicleExtendedInfoRequestType createNew(String vin,
      VehicleRequest vehicleRequest) {
    // Unlike the retrofit provider, the client data here is built from both the VIN and the
    // vehicle request.
    RequestClientData requestClientData = new RequestClientDataUtil(vin, vehicleRequest).create();
    BackendRequestData.IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper = BackendRequestDataBuilder.createVehicleExtendedInfoRedocRequest(vin, requestClientData);
    return serviceRequestWrapper;
  }

  public static Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> getAndKeepExistingRequest(String vin, String diogenesName) {
    // Uses the same VIN and diogenes name lookup as getOrCreateRequest but with KeepWhenFound. It
    // never creates a request, so an empty Optional means nothing is stored for that pair.
    return getExistingRequest(vin, diogenesName, ServiceJobExtractionMode.KeepWhenFound);
  }
  
  public static boolean deleteRequest(String vin, String diogenesName) {
    return context.deleteExtendedRequest(vin, diogenesName);
  }
  
  public static List<String> getAllServiceJobIDs(String vin, String diogenesName) {
    return context.getAllExtendedServiceJobIDs(vin, diogenesName);    
  }
  
  private static Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> getExistingRequest(String vin, String diogenesName, ServiceJobExtractionMode mode) {
      return context.getRedocVehicleExtendedInfoRequest(vin, diogenesName, mode);
  }  
}
