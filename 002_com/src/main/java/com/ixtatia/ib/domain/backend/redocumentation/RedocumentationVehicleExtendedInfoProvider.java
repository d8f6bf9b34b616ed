package com.ixtatia.ib.domain.backend.redocumentation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;
import com.ixtatia.ib.infrastructure.backend.definition.ServiceJobExtractionMode;

import java.util.List;
import java.util.Optional;

/**
 * This class provides functionality for holding to request instances of {@link RedocVehicleExtendedInfoRequestImpl}
 * and for adding specific parameters which depend on the used usecase
 */
public final class RedocumentationVehicleExtendedInfoProvider {
    private static final IBProtocol logger = IBProtocol.getLogger(RedocumentationVehicleExtendedInfoProvider.class);

    /**
     * This context is separate from the one in RedocumentationVehicleInfoProvider, so requests
     * stored through one provider are not visible to the other.
     */
    private static final RedocumentationContext context = new RedocumentationContext();

    /**
     * hidden constructor
     */
    private RedocumentationVehicleExtendedInfoProvider() {
    }


    static BackendRequestData.IDoRedocVehicleExtendedInfoRequestType getOrCreateRequest(String vin,
                                                                     UserData userData) {
        // Delete mode takes a found request out of the context, so the caller then owns it.
        Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> optExistingRequest = getExistingRequest(vin, ServiceJobExtractionMode.DeleteWhenFound);

        // orElse evaluates its argument eagerly, so a new request, with common and user data, is
        // built even when an existing one is returned. The new request is not stored in the
        // context here.
        return optExistingRequest.orElse(RedocServiceRequestWrapperBuilder.createVehicleExtendedInfoRequest(vin, userData));
    }


    /**
     * Returns an Optional of the found existing Request.
     *
     * @param vin RequestId VIN
     * @return an Optional of the found existing Request.
     */
    public static Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> getAndKeepExistingRequest(
            String vin) {
        // Keep mode leaves the request in the context for a later getOrCreateRequest or
        // deleteRequest.
        return getExistingRequest(vin, ServiceJobExtractionMode.KeepWhenFound);
    }


    public static Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> getAndDeleteExistingRequest(
            String vin) {
        return getExistingRequest(vin, ServiceJobExtractionMode.DeleteWhenFound);
    }


    /**
     * Returns the IAggregateRequestType identified by type and typeOf or creates a new one if none is found.
     *
     * @param type          type of the aggregate
     * @param typeOf        typeOf of the aggregate
     * @param serviceRequestWrapper Request instance for which the new aggregate should be added or from which an existing one
     *                              should be returned.
     * @return The new aggregate instance if it does not already exist or the existing aggregate instance
     * according to the passed parameters if it is existing.
     */
    public static BackendRequestData.IAggregateRequestType getOrCreateAggregate(String type, String typeOf,
                                                             BackendRequestData.IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper) {
        Optional<BackendRequestData.IAggregateRequestType> optExistingAggregate = getExistingAggregate(type, typeOf, serviceRequestWrapper);
        if (optExistingAggregate.isPresent()) {
            return optExistingAggregate.get();
        }

        logger.debug("Didn't find existing aggregate entry for: " + type + " and " + typeOf);

        // The new aggregate is attached to the wrapper, so the next lookup on the same wrapper
        // finds it instead of adding a duplicate.
        BackendRequestData.IAggregateRequestType newAggregateInstance = createAggregate(type, typeOf, serviceRequestWrapper);
        return newAggregateInstance;
    }


    private static BackendRequestData.IAggregateRequestType createAggregate(String type, String typeOf,
                                                         BackendRequestData.IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper) {
        logger.debug("Creating new aggregate instance.");

        BackendRequestData.IAggregateRequestType newAggregateInstance = BackendRequestDataBuilder.createAggregateRequestType(type, typeOf);

        logger.debug("Adding new aggregate instance.");

        serviceRequestWrapper.addAggregateRequestType(newAggregateInstance);

        return newAggregateInstance;
    }


    /**
     * Removes the request instance for the given VIN from the context.
     *
     * @param vin RequestId VIN
     * @return <code>true</code> if a request instance from context was removed, <code>false</code> otherwise
     */
    public static boolean deleteRequest(String vin) {
        return context.deleteRequest(vin);
    }


    /**
     * Gets all serviceJobIDs which relate to the given VIN.
     *
     * @param vin RequestId VIN
     * @return all serviceJobIDs which relate to the given VIN.
     */
    public static List<String> getAllServiceJobIDs(String vin) {
        return context.getAllServiceJobIDs(vin);
    }


    private static Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> getExistingRequest(
            String vin, ServiceJobExtractionMode serviceJobExtractionMode) {
        return context.getRedocVehicleExtendedInfoRequest(vin, serviceJobExtractionMode);
    }


    /**
     * Returns an Optional of the Aggregate found in the request.
     *
     * @param vin   RequestId VIN
     * @param type    type of the Aggregate
     * @param typeOf typeOf of the Aggregate
     * @return an Optional of the Aggregate found in the request.
     */
    public static Optional<BackendRequestData.IAggregateRequestType> getExistingAggregate(String vin, String type, String typeOf) {
        // Looking up an aggregate must not consume the stored request, hence keep mode.
        Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> existingRequest = getAndKeepExistingRequest(vin);
        if (existingRequest.isPresent()) {
            return getExistingAggregate(type, typeOf, existingRequest.get());
        }
        return Optional.empty();
    }


    public static Optional<BackendRequestData.IAggregateRequestType> getExistingAggregate(String type, String typeOf, BackendRequestData.IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper) {
        List<BackendRequestData.IAggregateRequestType> aggregates = serviceRequestWrapper.getAggregates();

        // The first match wins. Aggregates with a null type or typeOf are skipped, and a null
        // argument never matches, so getOrCreateAggregate then adds a new aggregate on every call.
        for (BackendRequestData.IAggregateRequestType aggregate : aggregates) {
            // Matching ignores case, so "ABC" and "abc" refer to the same aggregate.
            if (aggregate.getType() != null && aggregate.getType().equalsIgnoreCase(type)
                    && aggregate.getTypeOf() != null && aggregate.getTypeOf().equalsIgnoreCase(typeOf)) {
                logger.debug("Found existing aggregate entry for: " + type + " and " + typeOf);

                return Optional.of(aggregate);
            }
        }
        return Optional.empty();
    }
}
