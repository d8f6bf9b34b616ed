package com.ixtatia.ib.domain.backend.redocumentation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;
import com.ixtatia.ib.infrastructure.backend.definition.ServiceJobExtractionMode;

import java.util.List;
import java.util.Optional;

/**
 * This class provides functionality for holding to request instances of {@link RedocVehicleInfoRequestImpl}
 *  and for adding specific parameters which depend on the used usecase
 */
public final class RedocumentationVehicleInfoProvider {
    private static final IBProtocol logger = IBProtocol.getLogger(RedocumentationVehicleInfoProvider.class);

    /**
     * This context is separate from the one in RedocumentationVehicleExtendedInfoProvider;
     * requests are keyed here by VIN and ecuType.
     */
    private static final RedocumentationContext context = new RedocumentationContext();

    /**
     * hidden constructor
     */
    private RedocumentationVehicleInfoProvider() {
    }


    static BackendRequestData.RedocVehicleInfoRequest getOrCreateRequest(String vin, String ecuType,
                                                          UserData userData) {
        // Delete mode removes a found request from the context.
        Optional<BackendRequestData.RedocVehicleInfoRequest> optExistingRequest = getExistingRequest(vin, ecuType, ServiceJobExtractionMode.DeleteWhenFound);

        // orElse builds the fallback request even when an existing one is found. Unlike
        // createRequest, that fallback holds no ECU entry for ecuType and is not stored in the
        // context.
        return optExistingRequest.orElse(RedocServiceRequestWrapperBuilder.createVehicleInfoRequest(vin, userData));
    }


    /**
     * Neither looks at nor writes to the context. It always returns a new request already holding
     * one ECU entry for ecuType.
     */
    static BackendRequestData.RedocVehicleInfoRequest createRequest(String vin, String ecuType, UserData userData) {
        BackendRequestData.RedocVehicleInfoRequest serviceRequestWrapper = RedocServiceRequestWrapperBuilder.createVehicleInfoRequest(vin, userData);
        createEcu(ecuType, serviceRequestWrapper);

        return serviceRequestWrapper;
    }


    /**
     * Returns an Optional of the found existing Request.
     *
     * @param vin RequestId VIN
     * @param ecuType RequestId kind
     *
     * @return an Optional of the found existing Request.
     */
    public static Optional<BackendRequestData.RedocVehicleInfoRequest> getAndKeepExistingRequest(
            String vin, String ecuType) {
        return getExistingRequest(vin, ecuType, ServiceJobExtractionMode.KeepWhenFound);
    }


    static Optional<BackendRequestData.RedocVehicleInfoRequest> getAndDeleteExistingRequest(
            String vin, String ecuType) {
        return getExistingRequest(vin, ecuType, ServiceJobExtractionMode.DeleteWhenFound);
    }


    static BackendRequestData.IEcuVehicleRequestType getOrCreateEcu(
            String ecuType, BackendRequestData.RedocVehicleInfoRequest serviceRequestWrapper) {
        // A null ecuType never matches, so each call with null adds another ECU entry.
        Optional<BackendRequestData.IEcuVehicleRequestType> optExistingEcu = getExistingEcu(ecuType, serviceRequestWrapper);
        if (optExistingEcu.isPresent()) {
            return optExistingEcu.get();
        }

        logger.debug("Didn't find existing ecu entry for: " + ecuType);

        BackendRequestData.IEcuVehicleRequestType newEcuInstance = createEcu(ecuType, serviceRequestWrapper);
        return newEcuInstance;
    }


    private static BackendRequestData.IEcuVehicleRequestType createEcu(
            String ecuType, BackendRequestData.RedocVehicleInfoRequest serviceRequestWrapper) {
        logger.debug("Creating new ecu instance.");

        BackendRequestData.IEcuVehicleRequestType newEcuInstance = BackendRequestDataBuilder.createEcuVehicleRequestType(ecuType);

        logger.debug("Adding new ecu instance.");

        // Adding the entry to the wrapper lets the next getOrCreateEcu on that wrapper return it
        // instead of duplicating it.
        serviceRequestWrapper.addEcuVehicleRequestType(newEcuInstance);

        return newEcuInstance;
    }


    /**
     * Removes the request instance for the given VIN and ecuType from the context.
     *
     * @param vin RequestId VIN
     * @param ecuType RequestId kind
     *
     * @return <code>true</code> if a request instance from context was removed, <code>false</code> otherwise
     */
    public static boolean deleteRequest(String vin, String ecuType) {
        return context.deleteRequest(vin, ecuType);
    }


    /**
     * Gets all serviceJobIDs which relate to the given VIN and ecuType.
     *
     * @param vin RequestId VIN
     * @param ecuType RequestId kind
     *
     * @return all serviceJobIDs which relate to the given VIN and ecuType.
     */
    public static List<String> getAllServiceJobIDs(String vin, String ecuType) {
        return context.getAllServiceJobIDs(vin, ecuType);
    }


    private static Optional<BackendRequestData.RedocVehicleInfoRequest> getExistingRequest(
            String vin, String ecuType,
            ServiceJobExtractionMode serviceJobExtractionMode) {
        return context.getRedocVehicleInfoRequest(vin, ecuType, serviceJobExtractionMode);
    }


    /**
     * Returns an Optional of the Ecu found in the request.
     *
     * @param ecuType RequestId kind of the Ecu
     * @param serviceRequestWrapper Request instance which is searched for the Ecu
     *
     * @return If {@link Optional#isPresent()} returns <code>true</code>, therefore
     * an IEcuVehicleRequestType instance is present as {@link Optional#get()}, <code>false</code> otherwise
     */
    public static Optional<BackendRequestData.IEcuVehicleRequestType> getExistingEcu(String ecuType,
                                                                        BackendRequestData.RedocVehicleInfoRequest serviceRequestWrapper) {
        List<BackendRequestData.IEcuVehicleRequestType> ecus = serviceRequestWrapper.getEcus();

        for (BackendRequestData.IEcuVehicleRequestType ecu : ecus) {
            // Matching ignores case, and the first match wins; entries with a null Diogenes name
            // are skipped.
            if (ecu.getDiogenesName() != null && ecu.getDiogenesName().equalsIgnoreCase(ecuType)) {
                logger.debug("Found existing ecu entry for: " + ecuType);
                return Optional.of(ecu);
            }
        }
        return Optional.empty();
    }
}
