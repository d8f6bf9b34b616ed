/*
 * Builds ASCC service requests for vehicle redocumentation and looks up stored ones by VIN and ECU
 * name. Every lookup, delete and ID listing gets the ASCC online client from ServiceRegistry at
 * call time and goes through ExistingAsccServiceJobTreatment, either in KeepWhenFound or
 * DeleteWhenFound mode. AsccLayerException from that layer is rethrown as IbAsccException with the
 * same use case. New requests come from the private createRequest, which fills VIN, common request
 * data, destination, version, routing type and user data. ECU entries are then found in, or
 * appended to, the request's ECU list by case-insensitive name.
 */
package com.ixtatia.ib.domain.ascc.redocumentation;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.xmlBind.common.Destination;
import com.ixtatia.ascc.xmlBind.common.OrganisationsList;
import com.ixtatia.ascc.xmlBind.common.User;
import com.ixtatia.ascc.xmlBind.zbl_190.DoRedocVehicleInfoRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_190.EcuVehicleRequestType;
import com.ixtatia.ascc.xmlBind.zbl_190.EnumRoutingType;
import com.ixtatia.ascc.xmlBind.zbl_190.RetrofitCodeRequestBO;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.infrastructure.ascc.ExistingAsccServiceJobTreatment;
import com.ixtatia.ib.infrastructure.ascc.ServiceJobExtractionMode;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.service.AsccAccess;

import java.util.List;
import java.util.Optional;

public final class RedocumentationVehicleInfoProvider {
    private static final IBProtocol logger = IBProtocol.getLogger(RedocumentationVehicleInfoProvider.class);

    private RedocumentationVehicleInfoProvider() {
    }

    /**
     * Looks up a stored job in DeleteWhenFound mode and returns it as is if found; otherwise
     * builds a fresh request. Unlike the public three-argument createRequest, the fresh request
     * carries no ECU entry, so callers add one themselves, for example with getOrCreateEcu.
     */
    public static ServiceRequest<DoRedocVehicleInfoRequestBO> getOrCreateRequest(final String vin, final String diogenesName, final UserData userData) throws IbAsccException {
        final Optional<ServiceRequest<DoRedocVehicleInfoRequestBO>> existingRequest = getExistingRequest(vin, diogenesName, DoRedocVehicleInfoRequestBO.class,
                ServiceJobExtractionMode.DeleteWhenFound);

        if (existingRequest.isPresent()) {
            return existingRequest.get();
        }

        return createRequest(vin, userData);
    }

    /**
     * Skips any lookup of stored jobs: builds the base request, then appends exactly one ECU entry
     * named diogenesName.
     */
    public static ServiceRequest<DoRedocVehicleInfoRequestBO> createRequest(final String vin, final String diogenesName, final UserData userData) {
        final ServiceRequest<DoRedocVehicleInfoRequestBO> serviceRequest = createRequest(vin, userData);
        final DoRedocVehicleInfoRequestBO asccRequest = serviceRequest.getServiceRequestBO();
        createEcu(diogenesName, asccRequest);

        return serviceRequest;
    }

    /**
     * Same lookup as getAndDeleteExistingRequest, but in KeepWhenFound mode, so the matched job is
     * only read.
     */
    public static Optional<ServiceRequest<DoRedocVehicleInfoRequestBO>> getAndKeepExistingRequest(final String vin, final String diogenesName)
            throws IbAsccException {
        return getExistingRequest(vin, diogenesName, DoRedocVehicleInfoRequestBO.class, ServiceJobExtractionMode.KeepWhenFound);
    }

    public static Optional<ServiceRequest<DoRedocVehicleInfoRequestBO>> getAndDeleteExistingRequest(final String vin, final String diogenesName)
            throws IbAsccException {
        return getExistingRequest(vin, diogenesName, DoRedocVehicleInfoRequestBO.class, ServiceJobExtractionMode.DeleteWhenFound);
    }

    /**
     * Generic over the request BO type so one lookup path serves any service function; the only
     * callers here pass DoRedocVehicleInfoRequestBO. Only AsccLayerException is translated; other
     * exceptions pass through unchanged.
     */
    private static <BOType extends IServiceFunction> Optional<ServiceRequest<BOType>> getExistingRequest(final String vin, final String diogenesName,
                                                                                                         final Class<BOType> boType,
                                                                                                         final ServiceJobExtractionMode serviceJobExtractionMode)
            throws IbAsccException {
        try {
            final IAsccOnline asccOnline = ServiceRegistry.INSTANCE.getService(AsccAccess.class).getAsccOnline();
            final ExistingAsccServiceJobTreatment<BOType> treatment = new ExistingAsccServiceJobTreatment<>(asccOnline, boType, serviceJobExtractionMode);
            return treatment.extractExistingServiceJob(vin, diogenesName);
        } catch (final AsccLayerException e) {
            throw IbAsccExceptionBuilder.byThrowable(e.getUsecase(), e).build();
        }
    }

    /**
     * Shared base for every redocumentation vehicle-info request: the BO gets the VIN and is
     * attached before the common data is copied in. Destination service and action, version and
     * CAR routing are fixed here.
     */
    private static ServiceRequest<DoRedocVehicleInfoRequestBO> createRequest(final String vin, final UserData userData) {

        final ServiceRequest<DoRedocVehicleInfoRequestBO> serviceRequest = new ServiceRequest<>();
        final DoRedocVehicleInfoRequestBO requestBo = new DoRedocVehicleInfoRequestBO();
        requestBo.setFinOrVin(vin);
        serviceRequest.setServiceRequestBO(requestBo);

        IbAsccUseCaseHelper.transferCommonRequestData(serviceRequest);

        final Destination destination = new Destination();
        destination.setAction("doRedocVehicleInfo");
        destination.setService("zbl01");
        serviceRequest.setDestination(destination);

        requestBo.setVersion("1.8.9");
        requestBo.setRoutingType(EnumRoutingType.CAR);

        // Runs last so the user block is added to the fully assembled request.
        addUserDataIntoAsccRequest(userData, serviceRequest);

        return serviceRequest;
    }

    /**
     * Creates the User and its OrganisationsList only when absent, so the add loop below never
     * meets a null list and any existing entries are kept. Workshop IDs are appended, not
     * replaced: calling this twice on one request lists each ID twice. userData is dereferenced
     * directly and must not be null.
     */
    private static void addUserDataIntoAsccRequest(final UserData userData, final ServiceRequest<?> serviceRequest) {
        if (serviceRequest.getUser() == null) {
            serviceRequest.setUser(new User());
        }
        final User asccRequestUser = serviceRequest.getUser();

        if (asccRequestUser.getOrganisationIDs() == null) {
            asccRequestUser.setOrganisationIDs(new OrganisationsList());
        }
        final String userId = userData.getUserId();
        logger.debug("Setting UserId: " + userId);
        asccRequestUser.setUserID(userId);
        final List<String> organisationIds = userData.getWorkshopIds();
        // A null workshop list leaves the organisation list empty but still sets the user ID.
        if (organisationIds != null) {
            for (final String orgId : organisationIds) {
                logger.debug("Adding organisation ID: " + orgId);
                asccRequestUser.getOrganisationIDs().getOrganisationID().add(orgId);
            }
        } else {
            logger.debug("No workshop Ids set.");
        }
    }

    /**
     * Mutates requestBO when nothing matches: a new entry is appended and returned. Repeated calls
     * with the same name therefore reuse that entry instead of adding another.
     */
    public static EcuVehicleRequestType getOrCreateEcu(final String diogenesName, final DoRedocVehicleInfoRequestBO requestBO) {
        final Optional<EcuVehicleRequestType> existingEcu = getExistingEcu(diogenesName, requestBO);
        if (existingEcu.isPresent()) {
            return existingEcu.get();
        }
        logger.debug("Didn't find existing ecu entry for: " + diogenesName);
        final EcuVehicleRequestType newEcuInstance = createEcu(diogenesName, requestBO);
        return newEcuInstance;
    }

    /**
     * Appends without checking for an entry of the same name. Duplicate checks are the job of
     * getOrCreateEcu.
     */
    private static EcuVehicleRequestType createEcu(final String diogenesName, final DoRedocVehicleInfoRequestBO requestBO) {
        logger.debug("Creating new ecu instance.");
        final EcuVehicleRequestType newEcuInstance = new EcuVehicleRequestType();
        newEcuInstance.setDiogenesName(diogenesName);
        logger.debug("Adding new ecu instance.");
        requestBO.getEcus().add(newEcuInstance);
        return newEcuInstance;
    }

    /**
     * Reads the stored job in keep mode, so the job stays in ASCC. An IbAsccException is logged
     * and turned into an empty result, so callers cannot tell a failed lookup from a missing
     * entry.
     */
    public static Optional<EcuVehicleRequestType> getExistingEcu(final String vin, final String diogenesName) {
        try {
            final Optional<ServiceRequest<DoRedocVehicleInfoRequestBO>> existingRequest = getAndKeepExistingRequest(vin, diogenesName);
            if (existingRequest.isPresent()) {
                final DoRedocVehicleInfoRequestBO asccRequest = existingRequest.get().getServiceRequestBO();
                return getExistingEcu(diogenesName, asccRequest);
            }
        } catch (final IbAsccException e) {
            logger.warn("Could not retrieve existing request from ASCC SerivceJobs for vin=" + vin + "   and diogenesName=" + diogenesName, e);
        }
        return Optional.empty();
    }

    /**
     * Linear scan returning the first entry whose name matches ignoring case, e.g. stored "Abc"
     * matches a query of "ABC". Entries with a null name are skipped. A null diogenesName never
     * matches, because equalsIgnoreCase(null) is false.
     */
    public static Optional<EcuVehicleRequestType> getExistingEcu(final String diogenesName, final DoRedocVehicleInfoRequestBO requestBO) {
        final List<EcuVehicleRequestType> ecus = requestBO.getEcus();
        for (final EcuVehicleRequestType ecu : ecus) {
            if (ecu.getDiogenesName() != null && ecu.getDiogenesName().equalsIgnoreCase(diogenesName)) {
                logger.debug("Found existing ecu entry for: " + diogenesName);
                return Optional.of(ecu);
            }
        }
        return Optional.empty();
    }

    /**
     * Builds a retrofit-code request for the same service as the vehicle-info request, but with a
     * different action. No version or routing type is set, and nothing is looked up first.
     */
    public static ServiceRequest<RetrofitCodeRequestBO> createCodesRequest(final String vin, final UserData userData) throws IbAsccException {
        // A null VIN is rejected up front with E0003 and "VIN" as additional info, before any
        // request object is built.
        if (vin == null) {
            logger.error("Given VIN is null!");
            throw IbAsccExceptionBuilder.byDefinition(Usecase.DO_REDOC_EQUIPMENT_CODES, AsccErrorCodeDefinition.E0003)
                    .withAdditionalInfo("VIN").build();
        }
        logger.debug("No existing request found. Creating new request...");

        final ServiceRequest<RetrofitCodeRequestBO> serviceRequest = new ServiceRequest<>();
        final RetrofitCodeRequestBO requestBo = new RetrofitCodeRequestBO();
        requestBo.setFinOrVin(vin);
        serviceRequest.setServiceRequestBO(requestBo);

        IbAsccUseCaseHelper.transferCommonRequestData(serviceRequest);

        final Destination destination = new Destination();
        destination.setAction("retrofitCode");
        destination.setService("zbl01");
        serviceRequest.setDestination(destination);
        addUserDataIntoAsccRequest(userData, serviceRequest);
        return serviceRequest;
    }

    /**
     * Uses delete mode and returns the treatment's boolean result unchanged. Translates only
     * AsccLayerException, like getExistingRequest.
     */
    public static boolean deleteRequest(final String vin, final String diogenesName) throws IbAsccException {
        try {
            final IAsccOnline asccOnline = ServiceRegistry.INSTANCE.getService(AsccAccess.class).getAsccOnline();
            final ExistingAsccServiceJobTreatment<DoRedocVehicleInfoRequestBO> treatment =
                    new ExistingAsccServiceJobTreatment<>(asccOnline, DoRedocVehicleInfoRequestBO.class, ServiceJobExtractionMode.DeleteWhenFound);
            return treatment.deleteExistingServiceJobs(vin, diogenesName);
        } catch (final AsccLayerException e) {
            throw IbAsccExceptionBuilder.byThrowable(e.getUsecase(), e).build();
        }
    }

    /**
     * Keep mode, so listing the IDs leaves every stored job in place.
     */
    public static List<String> getAllServiceJobIDs(final String vin, final String diogenesName) throws IbAsccException {
        try {
            final IAsccOnline asccOnline = ServiceRegistry.INSTANCE.getService(AsccAccess.class).getAsccOnline();
            final ExistingAsccServiceJobTreatment<DoRedocVehicleInfoRequestBO> treatment =
                    new ExistingAsccServiceJobTreatment<>(asccOnline, DoRedocVehicleInfoRequestBO.class, ServiceJobExtractionMode.KeepWhenFound);
            return treatment.getAllExistingServiceJobIDs(vin, diogenesName);
        } catch (final AsccLayerException e) {
            throw IbAsccExceptionBuilder.byThrowable(e.getUsecase(), e).build();
        }
    }
}
