package com.ixtatia.ib.infrastructure.backend.service;

import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.ServiceJobExtractionMode;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

import java.util.Optional;

/**
 * Defines the functionality to process redocumentations to the backend.
 */
 public interface Redocumentation {
     
     /**
      * Returns the extracted service job list for a given VIN and service job type.
      * 
      * @param vinString for which the extraction is to be performed
      * @param serviceJobType for which the extraction is to be performed
      * @param extractionMode that defines which service job data is to be retrieved for redocumentation
      * @return {@link BackendRequestData.IDoRedocVehicleExtendedInfoRequestType} containing the resolved service job request list, or
      *         {@link Optional#empty()} if service job list could not be extracted for given VIN.
      */
     Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> getRedocVehicleExtendedInfoRequest(
         String vinString,
         String serviceJobType,
         ServiceJobExtractionMode extractionMode);
         
     /**
      * Returns the extracted service job list for a given VIN.
      * 
      * @param vinString for which the extraction is to be performed
      * @param extractionMode that defines which service job data is to be retrieved for redocumentation
      * @return {@link BackendRequestData.IDoRedocVehicleExtendedInfoRequestType} containing the resolved service job request list, or
      *         {@link Optional#empty()} if service job list could not be extracted for given VIN.
      */
     Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> getRedocVehicleExtendedInfoRequest(
         String vinString,
         ServiceJobExtractionMode extractionMode);
     
     /**
      * Executes a redodumentation after service request is done.
      * 
      * @param serviceRequestWrapper the request selections used by redocumentation.
      * @param usecase the usecase which defines the service job list to be redocumented.
      * @throws BackendException if the backend call fails.
      */
     void doRedoc(BackendCommons.ServiceRequestWrapper serviceRequestWrapper, Usecase usecase) throws BackendException;
     
     /**
      * Logical Immobilizer redocumentation handling.
      * 
      * @param backendRequestData the request data of the GetImmoCode.
      * @param generateFallbackFile if set true, a fallback file is generated
      * @return containing all object properties returned by the backend / ECU.
      * @throws BackendException if the call of Backend service fails.
      */
     BackendResponseData.RedocImmobilizerCodeResponse immobilizerRedocCode(
        BackendRequestData.RedocImmobilizerCodeRequestData backendRequestData,
        boolean generateFallbackFile) throws BackendException;

     /**
      * Immobilizer redocumentation KeyID handling.
      * 
      * @param backendRequestData request data of the GetImmoCode.
      * @param generateFallbackFile If set true, a fallback file is generated
      * @return containing all object properties returned by the backend / ECU.
      * @throws BackendException if the call of Backend service fails.
      */
     BackendResponseData.RedocImmobilizerKeyIDEResponse immobilizerRedocKeyIde(
         BackendRequestData.RedocImmobilizerKeyIDERequestData backendRequestData,
         boolean generateFallbackFile) throws BackendException;
     
}
