/*
 * Declares the backend operations of the Redoc service. There are two immobilizer requests that
 * each take a flag named waitForJobCompletion, and a synchronous call that runs a wrapped service
 * request under a given use case. Two lookups build an extended-vehicle-info request for a VIN
 * under a job extraction mode.
 */
package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.ServiceJobExtractionMode;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.Optional;

public interface IbBackendRedoc {

    BackendResponseData.RedocImmobilizerCodeResponse immobilizerRedocCode(BackendRequestData.RedocImmobilizerCodeRequestData requestData,
                                                                          boolean waitForJobCompletion) throws IbBackendException;

    BackendResponseData.RedocImmobilizerKeyIDEResponse immobilizerRedocKeyIde(BackendRequestData.RedocImmobilizerKeyIDERequestData requestData,
                                                                              boolean waitForJobCompletion) throws IbBackendException;

    void doRedocSynchron(BackendCommons.ServiceRequestWrapper serviceRequestWrapper, Usecase usecase) throws IbBackendException;

    Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> getRedocVehicleExtendedInfoRequest(final String vin, final ServiceJobExtractionMode extractionMode);

    /**
     * Overload that also takes a request type string; like the other lookup it may return an empty
     * Optional instead of a request.
     */
    Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> getRedocVehicleExtendedInfoRequest(final String vin, final String requestType, final ServiceJobExtractionMode extractionMode);

}
