/*
 * Declares the REDOC calls: two immobilizer requests whose responses come wrapped in Validated, a
 * lookup that builds a REDOC vehicle info request, and a synchronous call on the generic backend
 * request and response wrappers.
 */
package com.ixtatia.ib.infrastructure.ascc.service;

import com.ixtatia.ib.infrastructure.ascc.ServiceJobExtractionMode;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.request.RedocImmobilizerCodeRequest;
import com.ixtatia.ib.infrastructure.ascc.request.RedocImmobilizerKeyIDERequest;
import com.ixtatia.ib.infrastructure.ascc.response.RedocImmobilizerCodeResponse;
import com.ixtatia.ib.infrastructure.ascc.response.RedocImmobilizerKeyIDEResponse;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Optional;

public interface IbAsccRedoc {

    /**
     * enableConversion is passed per call, and the response is wrapped in Validated rather than
     * returned bare.
     */
    public Validated<RedocImmobilizerCodeResponse> immobilizerRedocCode(RedocImmobilizerCodeRequest requestData, boolean enableConversion) throws
            IbAsccException;

    public Validated<RedocImmobilizerKeyIDEResponse> immobilizerRedocKeyIde(RedocImmobilizerKeyIDERequest requestData, boolean enableConversion) throws
            IbAsccException;

    /**
     * Declares no checked exception and signals an absent result with an empty Optional.
     */
    public Optional<BackendRequestData.IRedocVehicleInfoRequest> getRedocVehicleInfoRequest(String requestId, String replacementECU, ServiceJobExtractionMode
            eng);

    /**
     * Fails with BackendException rather than IbAsccException.
     */
    public BackendCommons.ServiceResponseWrapper doRedocSynchron(final BackendCommons.ServiceRequestWrapper request) throws BackendException;
}
