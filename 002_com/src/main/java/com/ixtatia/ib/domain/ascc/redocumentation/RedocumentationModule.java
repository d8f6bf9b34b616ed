/*
 * Builds ASCC redocumentation requests from IB request models and either stores them as service
 * jobs or sends them at once. For one ECU's data, storeRequestInCache takes a cached or new
 * DoRedocVehicleInfoRequestBO, merges action codes and the certificate chain id into it, fills the
 * ECU entry field by field, and registers a service job. updateRequestInCache instead reworks a
 * request that is already cached and overwrites only fields that were set before. The ECU and
 * equipment-code variants of sendRequestImmediately build a fresh request, stamp meta information
 * and pass a gate that may skip sending. They then call ASCC synchronously and may refresh the
 * vehicle data held in the session. Queued service jobs are run later through
 * startAllServiceJobsSync or startAllServiceJobsAsync.
 */
package com.ixtatia.ib.domain.ascc.redocumentation;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.common.Client;
import com.ixtatia.ascc.xmlBind.zbl_190.AdditionalComponentType;
import com.ixtatia.ascc.xmlBind.zbl_190.DoRedocVehicleInfoRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_190.EcuVehicleRequestType;
import com.ixtatia.ascc.xmlBind.zbl_190.NavigationType;
import com.ixtatia.ascc.xmlBind.zbl_190.RetrofitCodeRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_190.SingleScnType;
import com.ixtatia.ascc.xmlBind.zbl_190.SoftwareRequestType;
import com.ixtatia.ascc.xmlBind.zbl_190.SumsType;
import com.ixtatia.ascc.xmlBind.zbl_190.UsageParameterType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.security.ConfidentialUtil;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.AuthoringWarnings;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokDataHelper;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.domain.ascc.redocumentation.metainformation.IMetaInformationSetter;
import com.ixtatia.ib.domain.ascc.redocumentation.metainformation.MetaInformationSetter;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.RedocEcuSoftware;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.RedocEquipmentCodesData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.RedocReessCodesData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.SingleScnData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.SumsData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.request.RedocEcuRequest;
import com.ixtatia.ib.domain.ascc.redocumentation.response.CommonResponseImpl;
import com.ixtatia.ib.domain.ascc.vehicleInformation.GetVehicleInfoConvenience;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.exception.builder.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.service.AsccAccess;
import com.ixtatia.ib.infrastructure.ascc.util.IbAsccUtil;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * The RedocumentationModule handles all redoc requests to ascc.
 */
final class RedocumentationModule {

    /**
     * Static logger used by every method; values added to a request are logged at info level,
     * except the pin, which only ever appears encrypted.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(RedocumentationModule.class);

    /**
     * Prefix for debug lines that dump the incoming request model through its toString.
     */
    private static final String REQUEST_DATA = "Given request data: ";
    /**
     * Prefix shared by several debug lines; most of them append the diogenes name after the VIN.
     */
    private static final String PREPARING_REDOC_VIN = "Preparing redocumentation for VIN: ";

    /**
     * The private constructor keeps the class from being instantiated; all entry points are
     * static, and all of them except addActionCode are package-private.
     */
    private RedocumentationModule() {
        // static only
    }


    /**
     * Merges one ECU's redoc data into the request for the VIN and registers it as a service job,
     * returning the job ID from ASCC. A null requestData is rejected with error E0003 before any
     * cache access. The fields are filled with updateOnly=false, so each non-null value in
     * requestData is written even if the ECU entry had no value for it.
     */
    static String storeRequestInCache(String vin, UserData userData, RedocEcuRequest requestData) throws IbAsccException {
        if (requestData == null) {
            throw IbAsccExceptionBuilder.byDefinition(Usecase.DO_REDOC_VEHICLE_INFO, AsccErrorCodeDefinition.E0003).withAdditionalInfo("EcuRedocRequestData").build();
        }
        logger.debug(REQUEST_DATA + requestData);

        String diogenesName = requestData.getDiogenesName();
        // The provider returns a request already cached for this VIN and diogenes name when one
        // exists, so a second call builds on the earlier data instead of starting over.
        ServiceRequest<DoRedocVehicleInfoRequestBO> serviceRequest = getOrCreateRequest(vin, userData, requestData);
        //Add, if available, the action codes to the task step
        DoRedocVehicleInfoRequestBO requestBO = serviceRequest.getServiceRequestBO();

        // Existing codes are read from the request BO's action code, and the merged set is written
        // to the client's task step.
        RedocumentationModule.addActionCode(requestData.getActionCode(), requestBO.getActionCode(), serviceRequest.getClient());
        addCebasData(requestData, requestBO, false);

        // Finds the ECU entry for this diogenes name in the request or adds a new one, so the fill
        // steps below always have a target.
        final EcuVehicleRequestType ecuEntry = RedocumentationVehicleInfoProvider.getOrCreateEcu(diogenesName, requestBO);

        addAllEcuRedocumentationData(requestData, ecuEntry, false);

        // Delegates to the overload that creates a default MetaInformationSetter before the
        // service job is created.
        return RedocumentationModule.storeRequestInCache(serviceRequest, vin, diogenesName, Usecase.DO_REDOC_VEHICLE_INFO);
    }

    /**
     * Reworks a request that is already held for the VIN and diogenes name. If none is found, it
     * only logs and returns without creating one. The fill steps run with updateOnly=true, so a
     * field is replaced only when the cached entry already had a value for it.
     */
    static void updateRequestInCache(String vin, RedocEcuRequest requestData) throws IbAsccException {
        if (requestData == null) {
            throw IbAsccExceptionBuilder.byDefinition(Usecase.DO_REDOC_VEHICLE_INFO, AsccErrorCodeDefinition.E0003).withAdditionalInfo("EcuRedocRequestData").build();
        }
        logger.info(String.format("Try to update existing request in ASCC cache for vin '%s' and diogenes name '%s'.", vin, requestData.getDiogenesName()));
        logger.debug(REQUEST_DATA + requestData);

        String diogenesName = requestData.getDiogenesName();
        // The request is looked up through a provider call named for fetching and deleting; the
        // modified request is stored again below only when its ECU entry is found.
        Optional<ServiceRequest<DoRedocVehicleInfoRequestBO>> serviceRequest = RedocumentationVehicleInfoProvider.getAndDeleteExistingRequest(vin, requestData.getDiogenesName());
        if (serviceRequest.isPresent()) {

            DoRedocVehicleInfoRequestBO requestBO = serviceRequest.get().getServiceRequestBO();

            //Add, if available, the action codes to the task step
            addActionCode(requestData.getActionCode(), requestBO.getActionCode(), serviceRequest.get().getClient());
            addCebasData(requestData, requestBO, true);

            // Unlike storeRequestInCache, no ECU entry is created here; if the diogenes name has
            // no entry, the request is not stored again.
            Optional<EcuVehicleRequestType> ecuEntry = RedocumentationVehicleInfoProvider.getExistingEcu(diogenesName, requestBO);
            if (ecuEntry.isPresent()) {
                addAllEcuRedocumentationData(requestData, ecuEntry.get(), true);

                storeRequestInCache(serviceRequest.get(), vin, diogenesName, Usecase.DO_REDOC_VEHICLE_INFO);
            }
        } else {
            logger.info(String.format("No existing request found in ASCC cache for  vin '%s' and diogenes name '%s'.", vin, requestData.getDiogenesName()));
        }
    }

    /**
     * Runs each per-field fill step in a fixed order on one ECU entry and passes updateOnly to
     * each of them. The steps are independent: a null value in requestData leaves that part of the
     * entry as it was. The parameter and additional-component steps hand updateOnly on to
     * RedocumentationIdBasedListTreatment instead of checking it themselves.
     */
    private static void addAllEcuRedocumentationData(RedocEcuRequest requestData, EcuVehicleRequestType ecuEntry, boolean updateOnly) {
        logger.info("add addAllEcuRedocumentationData");
        logger.logSeparationLong();

        logger.info(getTryAddLogRedocText("hardwarePartNumber"));
        addEcuHardwarePartNumber(requestData, ecuEntry, updateOnly);

        logger.info(getTryAddLogRedocText("flash-softwares data"));
        addEcuSoftwaresData(requestData, ecuEntry, updateOnly);

        logger.info(getTryAddLogRedocText("scn"));
        addEcuScnData(requestData, ecuEntry, updateOnly);

        logger.info(getTryAddLogRedocText("serial number"));
        addEcuSerialNumberData(requestData, ecuEntry, updateOnly);

        logger.info(getTryAddLogRedocText("provisioningCertificateId"));
        addProvisioningCertificateIdData(requestData, ecuEntry, updateOnly);

        logger.info(getTryAddLogRedocText("navigation"));
        addEcuNavigationData(requestData, ecuEntry, updateOnly);

        logger.info(getTryAddLogRedocText("radio code"));
        addEcuRadioCodeData(requestData, ecuEntry, updateOnly);

        logger.info(getTryAddLogRedocText("ecu parameter"));
        addEcuParameter(requestData, ecuEntry, updateOnly);


        logger.info(getTryAddLogRedocText("additional components"));
        addAdditionalComponents(requestData, ecuEntry, updateOnly);

        logger.info(getTryAddLogRedocText("sums data"));
        addEcuSumsData(requestData, ecuEntry, updateOnly);

        logger.logSeparationLong();
    }

    /**
     * Copies the certificate chain id onto the request BO itself, not onto an ECU entry. With
     * updateOnly=false any non-null id is set. With updateOnly=true it is set only if the BO
     * already held one, so an update never adds a chain id to a cached request that lacked one.
     */
    private static void addCebasData(RedocEcuRequest requestData, DoRedocVehicleInfoRequestBO requestBO, boolean updateOnly ) {
        logger.info(getTryAddLogRedocText("cebas data"));

        if (!updateOnly || requestBO.getCertificateChainId() != null ){

            String certificateChainId = requestData.getCertificateChainId();

            if (certificateChainId != null ) {
                requestBO.setCertificateChainId(certificateChainId);
                logger.info("added certificateChainId= " + certificateChainId);
            }
        }
    }

    /**
     * Builds the info text logged before each fill step; for example, 'scn' gives 'try adding ecu
     * scn data  to request if available...'.
     */
    private static String getTryAddLogRedocText(String usecase) {
        return "try adding ecu " + usecase + " data  to request if available...";
    }

    /**
     * Builds a fresh code request for the VIN, adds the added and deleted equipment codes, and
     * sends it synchronously through sendRequest. Null or empty code lists are skipped, so a
     * request may carry no codes at all. The session's vehicle data is refreshed afterwards only
     * when the redocumentation flag is true, and an IbAsccException from sending skips that
     * refresh.
     */
    static void sendRequestImmediately(String vin, UserData userData, RedocEquipmentCodesData requestData, Usecase useCase) throws IbAsccException, ControlFlowException {
        logger.debug(REQUEST_DATA + requestData);
        logger.debug(PREPARING_REDOC_VIN + vin);

        ServiceRequest<RetrofitCodeRequestBO> request = RedocumentationVehicleInfoProvider.createCodesRequest(vin, userData);

        final RetrofitCodeRequestBO requestBO = request.getServiceRequestBO();
        addActionCode(requestData.getActionCode(), requestBO.getActionCode(), request.getClient());

        logger.debug("Setting nrc parameter...");
        final List<String> equipmentCodesAdded = requestData.getEquipmentCodesAdded();
        if (equipmentCodesAdded != null && !equipmentCodesAdded.isEmpty()) {
            // Appends to the list that the BO getter returns; no setter is used for the code
            // lists.
            requestBO.getAddedCodes().addAll(equipmentCodesAdded);
        }

        final List<String> equipmentCodesDeleted = requestData.getEquipmentCodesDeleted();
        if (equipmentCodesDeleted != null && !equipmentCodesDeleted.isEmpty()) {
            requestBO.getDeletedCodes().addAll(equipmentCodesDeleted);
        }
        // The same flag is sent to ASCC as the redoc code and, after sending, decides whether
        // vehicle data is refreshed.
        requestBO.setRedocCode(requestData.isDoRedocumention());

        sendRequest(request, useCase);
        if (requestData.isDoRedocumention()) {
            updateVehicleInformationData();
        }
    }

    /**
     * Only logs the REESS redocumentation request; nothing is sent to ASCC.
     */
    static void sendRequestImmediately(String vin, UserData userData, RedocReessCodesData redocReessCodesData, Usecase doRedocReessCodes) {
        // The model and the user data are written through their toString at info level.
        logger.info(String.format("Sending REESS redocumentation request [vin=%s, userData=%s, redocReessCodesData=%s, useCase=%s]", vin, userData, redocReessCodesData, doRedocReessCodes));
    }


    /**
     * Convenience overload that supplies a new MetaInformationSetter; the VIN-based
     * storeRequestInCache above reaches service job creation through this path.
     */
    static String storeRequestInCache(ServiceRequest<DoRedocVehicleInfoRequestBO> request, String vin, String diogenesName, Usecase useCase)
            throws IbAsccException {


        logger.debug(PREPARING_REDOC_VIN + vin + " and DiogenesName: " + diogenesName);

        final MetaInformationSetter metaInformationSetter = new MetaInformationSetter();
        return RedocumentationModule.storeRequestInCache(metaInformationSetter, request, vin, diogenesName, useCase);
    }


    /**
     * Stamps meta information onto the request, then asks ASCC online access to create a service
     * job for the VIN and diogenes name and returns the job's ID. The setter is a parameter, so a
     * different IMetaInformationSetter can be passed in. Both AsccException and AsccLayerException
     * are wrapped into an IbAsccException tagged with the given use case, and other exceptions
     * pass through unchanged.
     */
    static String storeRequestInCache(IMetaInformationSetter metaInformationSetter, ServiceRequest<DoRedocVehicleInfoRequestBO> request, String vin, String diogenesName, Usecase useCase) throws IbAsccException {

        logger.debug(PREPARING_REDOC_VIN + vin + " and DiogenesName: " + diogenesName);

        // Runs before createServiceJob, so the stored job already carries the meta information.
        metaInformationSetter.process(request);

        // Local-time timestamp of 14 digits: a four-digit year followed by two digits each for
        // month, day, hour on the 24-hour clock, minute and second. A new SimpleDateFormat is made
        // per call, so that class, which is not thread-safe, is never shared.
        final String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        logger.debug("Create service job with timestamp: " + timestamp);
        logger.debug("Request content: " + request);

        try {
            final AsccAccess service = ServiceRegistry.INSTANCE.getService(AsccAccess.class);
            // Arguments are passed by position: timestamp, request, an empty string, VIN, diogenes
            // name and two nulls; the returned ID is what callers get back.
            final String serviceJobId = service.getAsccOnline().createServiceJob(timestamp, request, "", vin, diogenesName, null, null);
            logger.info("Created redocumentation service job. ID: " + serviceJobId);
            return serviceJobId;

        } catch (AsccException | AsccLayerException e) {
            throw IbAsccExceptionBuilder.byThrowable(useCase, e).build();
        }
    }

    /**
     * Returns an existing ServiceRequest for the given VIN and diogenesName or creates a new one if none was found.
     */
    private static ServiceRequest<DoRedocVehicleInfoRequestBO> getOrCreateRequest(String vin, UserData userData, RedocEcuRequest requestData) throws IbAsccException {
        // Only the VIN and diogenes name are used for the lookup; userData is passed on to the
        // provider with them.
        String diogenesName = requestData.getDiogenesName();
        logger.debug(PREPARING_REDOC_VIN + vin + " and DiogenesName: " + diogenesName);

        final ServiceRequest<DoRedocVehicleInfoRequestBO> request = RedocumentationVehicleInfoProvider.getOrCreateRequest(vin, diogenesName, userData);
        return request;
    }


    /**
     * Method gets an actionCode string with multiple actionCodes separated by |, puts it in a set and compares it with an existing Client taskstep (actionCode).
     * Will avoid duplicate actionCodes in Clienttask string.
     */
    public static void addActionCode(String actionCodes, String existingActionCode, Client client) {
        // A null actionCodes leaves the task step untouched, even when an existing code is
        // present.
        if (actionCodes != null) {
            // Splits on '|' into a set, which drops duplicates; Splitter keeps empty pieces, so
            // 'A||B' contributes an empty code.
            Set<String> newActionCodes = Sets.newHashSet(Splitter.on('|').split(actionCodes));

            Set<String> existingActionCodes = Sets.newHashSet();
            if (existingActionCode != null) {
                existingActionCodes = Sets.newHashSet(Splitter.on('|').split(existingActionCode));
            }
            // Forms the union of existing and new codes; for example, existing 'A|B' and new 'B|C'
            // give {A, B, C}.
            existingActionCodes.addAll(newActionCodes);

            // HashSet iteration order decides the join, so the example may come out as 'A|B|C' or
            // in another order; code order in the task step must not be relied on.
            String taskStep = Joiner.on('|').join(existingActionCodes);
            logger.debug(" -Task step: " + taskStep);
            // Overwrites the client's task step with the merged string; the request BO's own
            // action code field is not changed here.
            client.getTask().setStep(taskStep);
        }
    }

    /**
     * This update rule is shared by the scalar fill steps. With updateOnly=false a non-null
     * request value is always set; with updateOnly=true it is set only when the entry already has
     * a value. For example, a cached part number of null with an update of '123' stays null, while
     * a cached 'X' becomes '123'. A null request value never clears an existing one.
     */
    private static void addEcuHardwarePartNumber(RedocEcuRequest requestData, EcuVehicleRequestType ecuEntry, boolean updateOnly) {
        if (!updateOnly || ecuEntry.getHardwarePartNumber() != null) {

            final String hardwarePartNumber = requestData.getHardwarePartNumber();
            if (hardwarePartNumber != null) {

                ecuEntry.setHardwarePartNumber(hardwarePartNumber);
                logger.info("added hardwarePartNumber= " + hardwarePartNumber);
            }
        }
    }

    /**
     * In update mode the software list is rebuilt only if the cached entry already had at least
     * one software. A non-null but empty softwares list clears the entry's list and still sets
     * softwaresDelta to false.
     */
    private static void addEcuSoftwaresData(RedocEcuRequest requestData, EcuVehicleRequestType ecuEntry, boolean updateOnly) {
        if (!updateOnly || !ecuEntry.getSoftwares().isEmpty()) {
            if (requestData.getSoftwares() != null) {
                logger.debug("Deleting existing software partnumbers: " + ecuEntry.getSoftwares());
                logger.debug("clear() necessary, as existing ServiceJobs could contain old software partnumbers. New ones would just be added, so the old ones have to be deleted prior to adding new ones.");
                // Clearing first makes the list match the request's softwares instead of growing
                // with each fill.
                ecuEntry.getSoftwares().clear();
                logger.debug("try adding softwares");
                for (RedocEcuSoftware software : requestData.getSoftwares()) {
                    SoftwareRequestType softwareType = new SoftwareRequestType();
                    softwareType.setPartNumber(software.getPartNumber());
                    // zgs is optional for each software; when it is absent, the new type's zgs is
                    // never set.
                    if (software.getZgs().isPresent()) {
                        softwareType.setZgs(software.getZgs().get());
                    }
                    ecuEntry.getSoftwares().add(softwareType);
                    logger.info("added sw Number=" + software.getPartNumberForValidation());
                }
                logger.debug("Updated software list: " + ecuEntry.getSoftwares());
                logger.debug("Set softwaresDelta=false because we have filled the Redoc Softwares List");
                // After the rebuild the list is flagged as complete rather than as a delta.
                ecuEntry.setSoftwaresDelta(Boolean.FALSE);
            } else {
                logger.debug("no flash added data available");
            }
        }
    }

    /**
     * Handles three separate fields, the scn list, refC and cvn, each under its own update check,
     * so one can be written while another is skipped.
     */
    private static void addEcuScnData(RedocEcuRequest requestData, EcuVehicleRequestType ecuEntry, boolean updateOnly) {
        //scn
        if (!updateOnly || !ecuEntry.getScn().isEmpty()) {
            // A non-null scn list replaces the entry's list as a whole, so an empty list leaves it
            // empty.
            final List<String> scn = requestData.getScn();
            if (scn != null) {
                logger.debug("Deleting existing scn numbers: " + ecuEntry.getScn());
                logger.debug("clear() necessary, as existing ServiceJobs could contain old scn numbers. New ones would just be added, so the old ones have to be deleted prior to adding new ones.");
                ecuEntry.getScn().clear();
                ecuEntry.getScn().addAll(scn);
                logger.debug("Updated scn list: " + ecuEntry.getScn());
            }
        }
        // refc
        if (!updateOnly || ecuEntry.getRefC() != null) {
            final String refc = requestData.getRefc();
            if (refc != null) {
                ecuEntry.setRefC(refc);
                logger.info("added refc= " + refc);
            }
        }
        //cvn
        if (!updateOnly || ecuEntry.getCvn() != null) {
            final String cvn = requestData.getCvn();
            if (cvn != null) {
                ecuEntry.setCvn(cvn);
                logger.info("added cvn= " + cvn);
            }
        }
    }

    /**
     * Also covers manufacturer number and assembly date, each under the same per-field update
     * rule.
     */
    private static void addEcuSerialNumberData(RedocEcuRequest requestData, EcuVehicleRequestType ecuEntry, boolean updateOnly) {
        //serialNumber

        if (!updateOnly || ecuEntry.getSerialNumber() != null) {
            final String serialNumber = requestData.getSerialNumber();
            if (serialNumber != null) {
                ecuEntry.setSerialNumber(serialNumber);
                logger.info("added serialNumber= " + serialNumber);
            }
        }

        //manufacturer
        if (!updateOnly || ecuEntry.getVersion() != null) {
            final String manufacturerNumber = requestData.getManufacturerNumber();
            if (manufacturerNumber != null) {
                // The manufacturer number is stored in the entry's version field, and the update
                // check above tests that same field.
                ecuEntry.setVersion(manufacturerNumber);
                logger.info("added manufacturerNumber= " + manufacturerNumber);
            }
        }

        //assemblyDate
        if (!updateOnly || ecuEntry.getAssemblyDate()!= null) {
            final String assemblyDate = requestData.getAssemblyDate();
            if (assemblyDate != null) {
                ecuEntry.setAssemblyDate(assemblyDate);
                logger.info("added assemblyDate= " + assemblyDate);
            }
        }

    }

    private static void addProvisioningCertificateIdData(RedocEcuRequest requestData, EcuVehicleRequestType ecuEntry, boolean updateOnly) {
        // Same per-field update rule as for the hardware part number.
        if (!updateOnly || ecuEntry.getProvisioningCertificateId() != null) {
            String provisioningCertificateId = requestData.getProvisioningCertificateId();
            if (provisioningCertificateId != null) {
                ecuEntry.setProvisioningCertificateId(provisioningCertificateId);
                logger.info("added provisioningCertificateId= " + provisioningCertificateId);
            }
        }
    }

    /**
     * In each condition below, && binds tighter than ||, so it reads as !updateOnly || (navigation
     * present && field present). In update mode a missing NavigationType therefore skips both
     * navigation fields.
     */
    private static void addEcuNavigationData(RedocEcuRequest requestData, EcuVehicleRequestType ecuEntry, boolean updateOnly) {
        //Navigation based on estandSwid
        if (!updateOnly || ecuEntry.getNavigation() != null && ecuEntry.getNavigation().getEStandSWId() != null) {
            String navigationEstandSwid = requestData.getEstandSwid();
            if (navigationEstandSwid != null) {
                // getNavigation attaches a NavigationType on first use, so in create mode a
                // non-null estand SW id alone is enough to create it.
                getNavigation(ecuEntry).setEStandSWId(navigationEstandSwid);
                logger.info("added estand Sw id= " + navigationEstandSwid);
            }
        }

        //Navigation Majornumber
        if (!updateOnly || ecuEntry.getNavigation() != null && ecuEntry.getNavigation().getMajorNumber() != null) {
            String majorNumbers = requestData.getMajorNumbers();
            if (majorNumbers != null) {
                getNavigation(ecuEntry).setMajorNumber(majorNumbers);
                logger.info("added majorNumbers= " + majorNumbers);
            }
        }
    }

    /**
     * In update mode the sums are touched only if the cached entry already has a SumsType. When
     * the request carries sums, the single SCN list is cleared and rebuilt from them.
     */
    private static void addEcuSumsData(RedocEcuRequest requestData, EcuVehicleRequestType ecuEntry, boolean updateOnly) {
        if (!updateOnly || ecuEntry.getSums() != null) {
            //Sums

            final SumsData sumsData = requestData.getSums();
            if (sumsData != null) {
                SumsType sumsType = getSums(ecuEntry);
                // Cleared before adding, so repeated fills do not pile up old single SCNs.
                sumsType.getSingleScns().clear();
                String groupScn = sumsData.getGroupScn();
                // A blank group SCN is not written, so an existing group SCN on the entry is kept
                // while its single SCNs are still replaced.
                if (StringUtils.isNotBlank(groupScn)) {
                    sumsType.setGroupScn(groupScn);
                } else {
                    logger.debug("Sums data groupscn is blank");
                }
                final List<SingleScnData> singleScns = sumsData.getSingleScns();
                // Each SingleScnData becomes one SingleScnType, and input order is kept.
                for (SingleScnData singleScnData : singleScns) {
                    sumsType.getSingleScns().add(createAndFillSingleScnType(singleScnData));
                }
                logger.info("added sums data = " + sumsData);
            }
        }
    }

    /**
     * Copies only the non-null fields; the rest stay at the new SingleScnType's defaults.
     */
    private static SingleScnType createAndFillSingleScnType(SingleScnData singleScnData) {
        SingleScnType singleScnType = new SingleScnType();
        if (singleScnData.getScn() != null) {
            singleScnType.setScn(singleScnData.getScn());
        }
        if (singleScnData.getPartNumber() != null) {
            singleScnType.setPartNumber(singleScnData.getPartNumber());
        }
        if (singleScnData.getVartab() != null) {
            singleScnType.setVartab(singleScnData.getVartab());
        }
        if (singleScnData.getVcdefVartab() != null) {
            singleScnType.setVcdefVartab(singleScnData.getVcdefVartab());
        }
        return singleScnType;
    }


    /**
     * The pin is stored in clear on the entry; only its encrypted form reaches the log.
     */
    private static void addEcuRadioCodeData(RedocEcuRequest requestData, EcuVehicleRequestType ecuEntry, boolean updateOnly) {
        if (!updateOnly || ecuEntry.getPin() != null) {
            //pin, logged only in encrypted form
            final String pin = requestData.getPin();
            if (pin != null) {
                ecuEntry.setPin(pin);
                // The encryption serves only the log line; the request keeps the plain pin.
                final String encryptedPin = ConfidentialUtil.encryptValue(pin, "IbEncryptionKey");
                logger.info("added pin (encrypted) = " + encryptedPin);
            }
        }
    }

    /**
     * No update check is made here; updateOnly goes to RedocumentationIdBasedListTreatment
     * together with the entry's own parameter list, so any change it makes lands directly in the
     * request. A null or empty map leaves the list untouched.
     */
    private static void addEcuParameter(RedocEcuRequest requestData, EcuVehicleRequestType ecuEntry, boolean updateOnly) {
        //ECU Parameter
        final Map<String, String> ecuParameters = requestData.getEcuParameters();
        if (ecuParameters != null && !ecuParameters.isEmpty()) {
            RedocumentationIdBasedListTreatment redocumentationIdBasedListTreatment = new RedocumentationIdBasedListTreatment();

            final List<UsageParameterType> ecuEntryParameters = ecuEntry.getEcuParameters();
            redocumentationIdBasedListTreatment.addIntegrateUsageParameters(ecuEntryParameters, redocumentationIdBasedListTreatment.convertToAsccUsageParameters(ecuParameters),updateOnly);
            logger.info("added/updated ecu parameter list: " + ecuEntryParameters);
        }
    }

    /**
     * Same pattern as addEcuParameter, applied to additional components: the entry's own list and
     * updateOnly are handed to the treatment class, and a null or empty map does nothing.
     */
    private static void addAdditionalComponents(RedocEcuRequest requestData, EcuVehicleRequestType ecuEntry, boolean updateOnly) {
        //Additional Components
        final Map<String, String> additionalComponents = requestData.getAdditionalComponents();
        if (additionalComponents != null && !additionalComponents.isEmpty()) {

            RedocumentationIdBasedListTreatment redocumentationIdBasedListTreatment = new RedocumentationIdBasedListTreatment();

            final List<AdditionalComponentType> ecuAdditionalComponents = ecuEntry.getAdditionalComponents();

            redocumentationIdBasedListTreatment.addIntegrateAdditionalComponents(ecuAdditionalComponents, redocumentationIdBasedListTreatment.convertToAsccAdditionalComponents(additionalComponents), updateOnly);
            logger.info("added/updated additional components list: " + ecuAdditionalComponents);
        }
    }


    /**
     * Lazy getter that returns the entry's NavigationType, first attaching a new empty one when
     * none exists.
     */
    private static NavigationType getNavigation(EcuVehicleRequestType ecuEntry) {
        NavigationType navigation = ecuEntry.getNavigation();
        if (navigation == null) {
            navigation = new NavigationType();
            ecuEntry.setNavigation(navigation);
        }
        return navigation;
    }

    /**
     * Same lazy pattern for SumsType; after this call the entry's sums is never null.
     */
    private static SumsType getSums(EcuVehicleRequestType ecuEntry) {
        SumsType sums = ecuEntry.getSums();
        if (sums == null) {
            sums = new SumsType();
            ecuEntry.setSums(sums);
        }
        return sums;
    }

    /**
     * Sends redocumentation request immediately (no service job) for one ECU to ASCC.
     *
     * @param vin         VIN to send request for
     * @param userData    UserData associated with the request
     * @param requestData Data related to the ECU to redocument
     * @throws IbAsccException Means that request could not be sent
     */
    static void sendRequestImmediately(String vin, UserData userData, RedocEcuRequest requestData) throws IbAsccException, ControlFlowException {
        logger.debug(REQUEST_DATA + requestData);
        String diogenesName = requestData.getDiogenesName();
        logger.debug(PREPARING_REDOC_VIN + vin + " and DiogenesName: " + diogenesName);
        // Uses createRequest, not the cached lookup used by storeRequestInCache.
        ServiceRequest<DoRedocVehicleInfoRequestBO> request = RedocumentationVehicleInfoProvider.createRequest(vin, diogenesName, userData);

        final DoRedocVehicleInfoRequestBO requestBO = request.getServiceRequestBO();
        //Add, if available, the action codes to the task step
        RedocumentationModule.addActionCode(requestData.getActionCode(), requestBO.getActionCode(), request.getClient());
        addCebasData(requestData, requestBO, false);
        // The new request gets its ECU entry here, and every field is then filled with
        // updateOnly=false.
        final EcuVehicleRequestType ecuEntry = RedocumentationVehicleInfoProvider.getOrCreateEcu(diogenesName, requestBO);

        addAllEcuRedocumentationData(requestData, ecuEntry, false);

        sendRequest(request, Usecase.DO_REDOC_VEHICLE_INFO);
        // Unlike the equipment-code variant, vehicle data is refreshed after every send that
        // returns normally, including when sendRequest skipped the ASCC call.
        updateVehicleInformationData();
    }

    /**
     * Executes all service jobs for redocumentation synchronously.
     * Could take some time, so don't call on UI/domain thread directly.
     *
     * @return Amount of processed service jobs
     */
    static int startAllServiceJobsSync() throws IbAsccException, ControlFlowException, AsccLayerException {
        logger.debug("Starting redocumentation via service jobs...");
        // Blocks until IbAsccUseCaseHelper has run the jobs; the vehicle data refresh follows only
        // when that returns without an exception.
        final int serviceJobs = IbAsccUseCaseHelper.startAllServiceJobsSync();
        logger.info("Started redocumentation of " + serviceJobs + " service jobs.");
        updateVehicleInformationData();
        return serviceJobs;
    }

    /**
     * Starts all service jobs for redocumentation asynchronously
     */
    static void startAllServiceJobsAsync() {
        logger.debug("Starting redocumentation via service jobs...");
        // Returns at once; no vehicle data refresh happens on this path.
        IbAsccUseCaseHelper.startAllServiceJobsAsync();
    }

    /**
     * Helper method to send the actual request to ASCC.
     * Sends request synchronously, so don't call within UI/domain thread directly.
     *
     * @param request Request to send
     * @throws IbAsccException Means that method call could not be processed.
     */
    @SuppressWarnings("unchecked")
    private static void sendRequest(ServiceRequest<?> request, Usecase useCase) throws IbAsccException {
        // Meta information is set before the gate, so the request carries it whether or not it is
        // sent.
        final MetaInformationSetter metaInformationSetter = new MetaInformationSetter();
        // The unchecked cast fits the wildcard request to the setter's IServiceFunction bound; the
        // annotation on the method covers it.
        metaInformationSetter.process((ServiceRequest<? extends IServiceFunction>) request);

        // Same 14-digit timestamp format as for service jobs; here it is only logged.
        final String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        logger.debug("Create service job with timestamp: " + timestamp);
        logger.debug("Request content: " + request);
        // AuthoringWarnings decides for each request whether it is sent. When it declines, only an
        // error line is logged and no exception is thrown, so callers go on as if sending had
        // succeeded.
        if (ServiceRegistry.INSTANCE.getService(AuthoringWarnings.class).shouldDoRedoc(
                request)) {
            sendRequestInternal(request, useCase);
            logger.info("Redocumentation of equipment codes without error.");
        } else {
            logger.error("LANOVER: Skipping sendRequest, to prevent misusage while testing.");
        }
    }

    /**
     * Calls ASCC synchronously and turns its error information into exceptions via
     * handleErrorInformation. Each failure ends in an IbAsccException, but the logging differs. An
     * AsccException is wrapped twice, first into an AsccLayerException and then into an
     * IbAsccException, without an Aqua entry. An AsccLayerException is logged to Aqua with the
     * resulting code. A RuntimeException is logged to Aqua with a code built from it and also
     * triggers a support package event.
     */
    private static void sendRequestInternal(ServiceRequest<?> request, Usecase useCase)
            throws IbAsccException {
        // The duration is measured from before the call, so it includes the time spent in
        // handleErrorInformation.
        final long timeStart = System.currentTimeMillis();
        try {
            ServiceResponse<?> response = ServiceRegistry.INSTANCE.getService(AsccAccess.class).getAsccOnline().doRedocSynchron(request);
            IbAsccUseCaseHelper.handleErrorInformation(useCase, response, new CommonResponseImpl());
        } catch (AsccException e) {
            logger.error("AsccException -> rethrow");
            AsccLayerException asccLayerException = AsccLayerExceptionBuilder.byThrowable(useCase, e).build();
            IbAsccException ibAsccException = IbAsccExceptionBuilder.byThrowable(asccLayerException.getUsecase(), asccLayerException).build();
            throw ibAsccException;
        } catch (AsccLayerException e) {
            // Here the use case comes from the exception itself, not from the useCase argument.
            IbAsccException ibAsccException = IbAsccExceptionBuilder.byThrowable(e.getUsecase(), e).build();
            logger.error("AsccException from ASCC Call", ibAsccException);
            logAquaError(e.getUsecase(), ibAsccException.getCode());
            throw ibAsccException;
        } catch (RuntimeException e) {
            logger.error("RuntimeException or Error from ASCC Call", e);
            final String errorMessage = IbAsccUtil.buildCodeFromThrowable(e);
            logAquaErrorWithSupportPackageCreation(useCase, errorMessage);
            throw IbAsccExceptionBuilder.byThrowable(useCase, e).build();
        }

        // Reached only when no exception was thrown, so only successful calls log a duration; for
        // example, a start at 1000 ms and an end at 1350 ms log the string '350'.
        final String duration = String.valueOf(System.currentTimeMillis() - timeStart);
        ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class)
                .getAquaLogger().log(AquaDiagFunction.ASC, AquaProcessStep.ASC_USE_CASE_DURATION, useCase.getAquaLoggingId(), duration);
    }

    /**
     * Refreshes the session's vehicle data by fetching vehicle info again for the FIN loaded from
     * the vehicle, not for the VIN passed to the send methods. Without an active IbSession it only
     * logs and returns.
     */
    private static void updateVehicleInformationData() throws IbAsccException, ControlFlowException {
        Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();

        if (sessionInstance.isPresent()) {

            IbSession ibSession = sessionInstance.get();
            logger.info("Updating vehicle information");

            DataModel dataModel = ibSession.getDataModel();
            IVehicleData vehicleData = dataModel.getVehicleData();
            // Synchronous backend call; any exception it throws propagates to the send or start
            // method that called this one.
            BackendResponseData.IGetVehicleInfoResponse responseData = new GetVehicleInfoConvenience(vehicleData.getFinLoadedFromVehicle()).execute();
            // Writes the fresh response into the session's data model.
            FdokDataHelper.saveVehicleInformationData(dataModel, responseData);

        } else {
            logger.info("Skipped updating vehicle information because no IBSession is available.");
        }
    }

    /**
     * Writes an ASC use-case error to the Aqua logger with the use case's Aqua id and the given
     * message or code.
     */
    private static void logAquaError(Usecase useCase, String errorMessage) {
        ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class)
                .getAquaLogger().log(AquaDiagFunction.ASC, AquaProcessStep.ASC_USE_CASE_ERROR, useCase.getAquaLoggingId(), errorMessage);
    }

    /**
     * Besides the Aqua entry, posts a support package creation event for the ASCC module; within
     * this class it is called only for runtime failures.
     */
    private static void logAquaErrorWithSupportPackageCreation(Usecase useCase, String errorMessage) {
        logAquaError(useCase, errorMessage);
        ServiceRegistry.INSTANCE.getService(SupportToolPackageService.class).collectCreationEvent(new SupportToolPackageService.CreationEvent(SupportToolPackageService.Module.ASCC, ""));
    }
}
