package com.ixtatia.ib.infrastructure.ascc;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccInitializationException;
import com.ixtatia.ib.infrastructure.ascc.impl.RedocImpl;
import com.ixtatia.ib.infrastructure.ascc.metainformation.AsccMetainfoProvider;
import com.ixtatia.ib.infrastructure.ascc.request.RedocImmobilizerCodeRequest;
import com.ixtatia.ib.infrastructure.ascc.request.RedocImmobilizerKeyIDERequest;
import com.ixtatia.ib.infrastructure.ascc.response.RedocImmobilizerCodeResponse;
import com.ixtatia.ib.infrastructure.ascc.response.RedocImmobilizerKeyIDEResponse;
import com.ixtatia.ib.infrastructure.ascc.service.AsccAccess;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.Optional;

/**
 * This is the main interface to access ASCC redoc functionalities.
 * In order to get an instance of this interface, use {@link com.ixtatia.ib.infrastructure.ascc.Redocumentation.Factory#create(AsccAccess, AsccMetainfoProvider)}.
 *
 */
public interface Redocumentation {

    /**
     * Creates a new instance of this interface.
     * This method looks up the ASCC online instance via {@link AsccAccess} and creates an instance of this interface based on it.
     */
    class Factory {
        /**
         * Builds on the online ASCC instance, not on a separate redoc instance, and maps errors
         * like the other factories: an inaccessible AsccAccess becomes IllegalStateException, an
         * ASCC failure becomes IbAsccInitializationException.
         */
        public static Redocumentation create(AsccAccess asccAccess, AsccMetainfoProvider metaInfoProvider) {
            try {
                return new RedocImpl(asccAccess.getAscc().getOnline(), metaInfoProvider);
            } catch (AsccLayerException ex) {
                throw new IllegalStateException("ASCC is not accessible via AsccAccess service.", ex);
            } catch (AsccException ex) {
                throw new IbAsccInitializationException(ex);
            }
        }
    }

    /**
     * When doValidation is false the response is still wrapped in Validated.
     */
    Validated<RedocImmobilizerCodeResponse> immobilizerRedocCode(RedocImmobilizerCodeRequest redocCodeRequest, boolean doValidation)
            throws AsccLayerException;

    Validated<RedocImmobilizerKeyIDEResponse> immobilizerRedocKeyIde(RedocImmobilizerKeyIDERequest redocKeyIDERequest, boolean doValidation)
            throws AsccLayerException;

    /**
     * Empty Optional when no matching job exists. With DeleteWhenFound a found job is removed from
     * ASCC, so a second call for the same job can come back empty.
     */
    Optional<BackendRequestData.IRedocVehicleInfoRequest> getRedocVehicleInfoRequest(String vin, String jobId, ServiceJobExtractionMode extractionMode);

    /**
     * Reports failures as BackendException, unlike the other methods here, which throw
     * AsccLayerException.
     */
    BackendCommons.ServiceResponseWrapper doRedoc(BackendCommons.ServiceRequestWrapper request) throws BackendException;
}
