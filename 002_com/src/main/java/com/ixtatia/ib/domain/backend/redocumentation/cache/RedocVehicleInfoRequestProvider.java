/*
 * Hands out vehicle info requests by VIN and ECU name, backed by one static RedocumentationContext
 * that every caller of the class shares. Lookups go to the context with an extraction mode.
 * getOrCreateRequest and getAndDeleteExistingRequest pass DeleteWhenFound, while
 * getAndKeepExistingRequest passes KeepWhenFound. When nothing is found, getOrCreateRequest falls
 * back to createNew, which builds a fresh request and fills in statistics, destination and user
 * data through the base class helpers.
 */
package com.ixtatia.ib.domain.backend.redocumentation.cache;

import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationContext;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.RedocVehicleInfoRequest;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;
import com.ixtatia.ib.infrastructure.backend.definition.ServiceJobExtractionMode;

import java.util.List;
import java.util.Optional;

public final class RedocVehicleInfoRequestProvider extends BaseRedocRequestDataProvider {

    /**
     * Created once when the class loads; every static method here that touches the context uses
     * this single instance.
     */
    private static final RedocumentationContext context = new RedocumentationContext();

    private RedocVehicleInfoRequestProvider() {
        // usage not needed
    }

    /***************************************************************************************
     * PUBLIC
     **************************************************************************************/

    public static RedocVehicleInfoRequest getOrCreateRequest(final String vin,
            final String diogenesName, final UserData userData) {

        // Uses the same DeleteWhenFound mode as getAndDeleteExistingRequest, so this method is
        // that lookup plus a fallback to createNew.
        final Optional<RedocVehicleInfoRequest> optExistingRequest = getExistingRequest(vin, diogenesName,
                ServiceJobExtractionMode.DeleteWhenFound);

        if (optExistingRequest.isPresent()) {
            return optExistingRequest.get();
        }

        // The diogenesName argument is used only for the lookup; the new request is built from the
        // VIN and user data alone.
        return createNew(vin, userData);

    }

    /**
     * Public, so a caller can build a request without asking the context first. The version and
     * type values passed to the builder are fixed literals.
     */
    public static RedocVehicleInfoRequest createNew(final String vin, final UserData userData) {
        final RedocVehicleInfoRequest serviceRequestWrapper = BackendRequestDataBuilder
                .createRedocVehicleInfoRequest(vin, "1.9.6", "CAR");

        addDefaultStatisticInformation(serviceRequestWrapper);
        // Every request built here gets the same fixed destination name.
        addDestination(serviceRequestWrapper, "doRedocVehicleInfo");
        addUserData(serviceRequestWrapper, userData);

        return serviceRequestWrapper;

    }

    public static Optional<RedocVehicleInfoRequest> getAndKeepExistingRequest(final String vin,
            final String diogenesName) {
        return getExistingRequest(vin, diogenesName, ServiceJobExtractionMode.KeepWhenFound);
    }

    public static Optional<RedocVehicleInfoRequest> getAndDeleteExistingRequest(final String vin,
            final String diogenesName) {

        return getExistingRequest(vin, diogenesName, ServiceJobExtractionMode.DeleteWhenFound);

    }

    /**
     * The boolean result comes straight from the shared context.
     */
    public static boolean deleteRequest(final String vin, final String diogenesName) {
        return context.deleteRequest(vin, diogenesName);
    }

    public static List<String> getAllServiceJobIDs(final String vin, final String diogenesName) {
        return context.getAllServiceJobIDs(vin, diogenesName);
    }

    /***************************************************************************************
     * PRIVATE
     **************************************************************************************/

    private static Optional<RedocVehicleInfoRequest> getExistingRequest(final String vin, final String diogenesName,
            final ServiceJobExtractionMode serviceJobExtractionMode) {
        return context.getRedocVehicleInfoRequest(vin, diogenesName, serviceJobExtractionMode);
    }

}
