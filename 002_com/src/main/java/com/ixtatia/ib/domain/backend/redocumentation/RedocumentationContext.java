/*
 * Gives the redocumentation package one entry point to a single CommonServiceClient. Every method
 * forwards either to that client or to its backend business layer service, and job-related calls
 * reach the service job manager through that service. Only the createServiceJob overloads change
 * what comes back: they turn a BackendException from the manager into an IbBackendException tagged
 * with the caller's use case. The client field is the only state.
 */
package com.ixtatia.ib.domain.backend.redocumentation;

import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.backend.BackendCommons.ServiceRequestWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IDoRedocVehicleExtendedInfoRequestType;
import com.ixtatia.ib.infrastructure.backend.definition.ServiceJobExtractionMode;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.service.IbServiceJobManager;

import java.util.List;
import java.util.Optional;

public final class RedocumentationContext {

    /**
     * Created once per context instance and shared by all methods, so every call on one context
     * goes through the same client.
     */
    private final ICommonServiceClient commonServiceClient = new CommonServiceClient();

    /**
     * @return The Aqua logger of the common service client.
     */
    public AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }


    /**
     * Runs the synchronous redocumentation for the wrapped request in the backend business layer
     * service; any IbBackendException from there is passed through unchanged.
     */
    void doRedocSynchron(ServiceRequestWrapper serviceRequestWrapper, Usecase useCase) throws IbBackendException {
        getBackendBlService().doRedocSynchron(serviceRequestWrapper, useCase);
    }

    /**
     * This overload ties the new job to one diogenes name as well as the VIN and returns the
     * string the job manager returns.
     */
    String createServiceJob(final Usecase useCase, final ServiceRequestWrapper serviceRequestWrapper, final String vin,
            final String diogenesName) throws IbBackendException {

        try {
            IbServiceJobManager serviceJobManager = getServiceJobManager();
            return serviceJobManager.createServiceJob(vin, diogenesName, serviceRequestWrapper);
        } catch (BackendException e) {
            // Callers only need to handle IbBackendException; the use case tells the builder which
            // operation failed.
            throw IbBackendExceptionBuilder.byThrowable(useCase, e)
                    .build();
        }
    }

    /**
     * This overload uses the VIN alone, with no diogenes name, and wraps failures the same way as
     * the other overload.
     */
    String createServiceJob(final Usecase useCase, final ServiceRequestWrapper serviceRequestWrapper, final String vin)
            throws IbBackendException {

        try {
            IbServiceJobManager serviceJobManager = getServiceJobManager();
            return serviceJobManager.createServiceJob(vin, serviceRequestWrapper);
        } catch (BackendException e) {
            throw IbBackendExceptionBuilder.byThrowable(useCase, e)
                    .build();
        }
    }

    /**
     * Returns the job manager's boolean unchanged and does not translate any exception.
     */
    public boolean deleteExtendedRequest(String vin, String diogenesName) {
        return getServiceJobManager().deleteExistingExtendedServiceJobs(vin, diogenesName);
    }

    public List<String> getAllExtendedServiceJobIDs(String vin, String diogenesName) {
        return getServiceJobManager().getAllExtendedServiceJobIds(vin, diogenesName);
    }

    public Optional<IDoRedocVehicleExtendedInfoRequestType> getRedocVehicleExtendedInfoRequest(String vin,
            ServiceJobExtractionMode serviceJobExtractionMode) {
        return getBackendBlService().getRedocVehicleExtendedInfoRequest(vin, serviceJobExtractionMode);
    }

    public Optional<IDoRedocVehicleExtendedInfoRequestType> getRedocVehicleExtendedInfoRequest(String vin,
            String diogenesName, ServiceJobExtractionMode serviceJobExtractionMode) {
        return getBackendBlService().getRedocVehicleExtendedInfoRequest(vin, diogenesName, serviceJobExtractionMode);
    }

    /**
     * Whether redocumentation applies is decided per request by the common service client.
     */
    boolean shouldDoRedoc(ServiceRequestWrapper serviceRequest) {
        return commonServiceClient.isDoRedocAuthored(serviceRequest);
    }

    /**
     * The manager is looked up through the business layer service on every call rather than held
     * in a field.
     */
    private IbServiceJobManager getServiceJobManager() {
        return getBackendBlService().getServiceJobManager();
    }

    /**
     * @return The backend business layer service.
     */
    public BackendBusinessLayerService getBackendBlService() {
        return commonServiceClient.getBackendBlService();
    }

}
