/*
 * Turns redocumentation data for a vehicle into extended-info backend requests and either stores
 * them as service jobs or sends them synchronously. The store methods get requests, ECU entries
 * and aggregates through the get-or-create providers and return the ID of the service job that the
 * shared context creates. The send methods build each request with createNew, add task steps and
 * payload, and then pass it to sendRequest, which sends only when context.shouldDoRedoc allows it.
 * The battery module exchange path calls sendRequestInternal directly instead. After sending, some
 * paths refresh the session's vehicle data through updateVehicleInformationData, which fetches
 * extended vehicle info again and saves it into the session data model.
 */
package com.ixtatia.ib.domain.backend.redocumentation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.GetExtendedVehicleInfoConvenience;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.time.DateUtils;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.cache.AggregateRequestProvider;
import com.ixtatia.ib.domain.backend.redocumentation.cache.RedocRetroFitCodeRequestDataProvider;
import com.ixtatia.ib.domain.backend.redocumentation.cache.RedocVehicleExtendedInfoRequestProvider;
import com.ixtatia.ib.domain.backend.redocumentation.cache.VehicleEcuRequestProvider;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.PartData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocAoTextData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocBatteryModuleExchangeData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEquipmentCodesData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocReessCodesData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocVehiclePartsSerialNumberData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.VehicleAssemblyData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.VehicleMajorAssemblyData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequest;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocVehicleRequest;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.ZblRequest;
import com.ixtatia.ib.domain.backend.redocumentation.util.TransferUtilExtended;
import com.ixtatia.ib.infrastructure.backend.BackendCommons.ServiceRequestWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IAggregateRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IDoRedocVehicleExtendedInfoRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IFieldOrganisationTextType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IHighVoltageBatteryCellType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IHighVoltageBatteryModuleType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IVehicleEcuRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IVehicleRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestDataBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetExtendedVehicleInfoResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IPartType;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

import static com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokDataHelper.saveVehicleInformationData;
import static com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition.E0003;
import static com.ixtatia.ib.infrastructure.backend.definition.Usecase.DO_REDOC_VEHICLE_EXTENDED_INFO;

/**
 * Builds backend redocumentation requests and either stores them as service jobs or sends them immediately.
 */
final class RedocumentationModule {

    /**
     * One logger shared by every static method. Most of the constants below are message prefixes
     * that are joined with a VIN or a request object's toString.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(RedocumentationModule.class);
    private static final String REQUEST_DATA = "Given request data: ";
    private static final String REQUEST_DATA_ECU = "Given request data (Ecu): ";
    private static final String REQUEST_DATA_VEHICLE = "Given request data (Vehicle): ";
    private static final String PREPARING_REDOC_VIN = "Preparing redocumentation for VIN: ";
    private static final String PREPARING_EXTENDED_REDOC_VIN = "Preparing extended redocumentation for VIN: ";
    private static final String PREPARING_REDOC_AO_TEXT = "Preparing redocumentation of field organisation text for VIN: ";
    private static final String SETTING_PARAMETERS = "Setting parameters ...";
    private static final String REQUEST_CONTENT = "Request content: ";

    /**
     * Single static context shared by all calls. Job creation, the shouldDoRedoc gate and
     * synchronous sending all go through this instance.
     */
    private static final RedocumentationContext context = new RedocumentationContext();

    /**
     * Only static members exist, so no instance is ever created.
     */
    private RedocumentationModule() {}

    /**
     * Stores ECU data, plus vehicle data when it is given, in a request looked up by both VIN and
     * diogenesName. A null requestData raises an IbBackendException with code E0003. A null
     * redocVehicleRequest is allowed and simply skips the vehicle part. Returns the new service
     * job ID.
     */
    static String storeExtendedRequestInCache(String vin, RedocEcuRequest requestData, RedocVehicleRequest redocVehicleRequest) throws
        IbBackendException {
        checkNotNull(requestData, "EcuRedocRequestData");
        logger.debug(REQUEST_DATA_ECU + requestData);
        String diogenesName = requestData.getDiogenesName();
        logger.info(String.format("%s%s and DiogenesName: %s", PREPARING_REDOC_VIN, vin, diogenesName));
        // Unlike the store methods that take only a VIN, this lookup also passes diogenesName, so
        // the request is keyed per VIN and ECU name. The extra argument is passed as null.
        IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper = RedocVehicleExtendedInfoRequestProvider.getOrCreateRequest(vin,
            diogenesName, null);
        // The ECU entry for diogenesName is obtained within the request found above, so ECU data
        // lands inside that request's structure.
        IVehicleEcuRequestType vehicleEcuWrapper = VehicleEcuRequestProvider.getOrCreateEcu(diogenesName, serviceRequestWrapper);
        TransferUtilExtended.addAllVehicleEcuRedocumentationData(requestData, vehicleEcuWrapper, serviceRequestWrapper);
        // The vehicle data is transferred only after the ECU data, and only when it was supplied.
        if (redocVehicleRequest != null) {
            logger.debug(REQUEST_DATA_VEHICLE + redocVehicleRequest);
            TransferUtilExtended.addAllVehicleRedocumentationData(redocVehicleRequest, serviceRequestWrapper);
        }
        // Goes through the private overload so that diogenesName is also passed to the service
        // job.
        return storeExtendedRequestInCache(serviceRequestWrapper, vin, diogenesName, DO_REDOC_VEHICLE_EXTENDED_INFO);
    }

    /**
     * Adds only a debug log before delegating to the four-argument storeRequestInCache, which
     * hands diogenesName on to context.createServiceJob.
     */
    private static String storeExtendedRequestInCache(IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper, String vin,
        String diogenesName, Usecase
                                                          useCase) throws IbBackendException {
        logger.debug(String.format("%s%s and DiogenesName: %s", PREPARING_REDOC_VIN, vin, diogenesName));
        return storeRequestInCache(serviceRequestWrapper, vin, diogenesName, useCase);
    }

    /**
     * Sends ECU redocumentation right away and then refreshes the session vehicle data. There is
     * no checkNotNull here, so requestData must be non-null or getDiogenesName throws a
     * NullPointerException.
     */
    static void sendExtendedRequestImmediately(String vin, RedocEcuRequest requestData) throws IbBackendException, ControlFlowException {
        logger.debug(REQUEST_DATA + requestData);
        String diogenesName = requestData.getDiogenesName();
        logger.info(String.format("%s%s and DiogenesName: %s", PREPARING_REDOC_VIN, vin, diogenesName));
        // Uses createNew with only the VIN, rather than a get-or-create lookup, so this send is
        // built independently of any request held for a stored job.
        IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper = RedocVehicleExtendedInfoRequestProvider.createNew(vin,
            null);
        IVehicleEcuRequestType vehicleEcuWrapper = VehicleEcuRequestProvider.create(diogenesName, serviceRequestWrapper);
        TransferUtilExtended.addAllVehicleEcuRedocumentationData(requestData, vehicleEcuWrapper, serviceRequestWrapper);
        // The refresh below runs only if sendRequest returns normally. It also runs when
        // sendRequest skipped the send because the gate was closed.
        sendRequest(serviceRequestWrapper, DO_REDOC_VEHICLE_EXTENDED_INFO);
        updateVehicleInformationData();
    }

    /**
     * Vehicle-only counterpart of the ECU send above. It has no null check and no ECU entry, but
     * follows the same send-then-refresh order.
     */
    static void sendExtendedRequestImmediately(String vin, RedocVehicleRequest requestData) throws IbBackendException, ControlFlowException {
        logger.debug(REQUEST_DATA + requestData);
        logger.info(PREPARING_REDOC_VIN + vin);
        IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper = RedocVehicleExtendedInfoRequestProvider.createNew(vin,
            null);
        TransferUtilExtended.addAllVehicleRedocumentationData(requestData, serviceRequestWrapper);
        sendRequest(serviceRequestWrapper, DO_REDOC_VEHICLE_EXTENDED_INFO);
        updateVehicleInformationData();
    }

    /**
     * The request is built by RedocRetroFitCodeRequestDataProvider from requestData itself, not by
     * the extended-info provider. The caller supplies the use case.
     */
    static void sendRequestImmediately(String vin, RedocEquipmentCodesData requestData, Usecase useCase)
        throws IbBackendException, ControlFlowException {
        logger.info(String.format("Sending EquipmentCodes redocumentation request [vin=%s, redocEquipmentCodesData=%s, useCase=%s]", vin,
            requestData, useCase));
        logger.debug(REQUEST_DATA + requestData);
        logger.debug(PREPARING_REDOC_VIN + vin);
        ServiceRequestWrapper serviceRequestWrapper = RedocRetroFitCodeRequestDataProvider.createNew(vin, requestData);
        TransferUtilExtended.addTaskSteps(requestData.getTaskSteps(), serviceRequestWrapper);
        sendRequest(serviceRequestWrapper, useCase);
        // The vehicle data is refreshed only when the request data's isDoRedocumention flag is
        // set. Otherwise the method ends after sending.
        if (requestData.isDoRedocumention()) {
            updateVehicleInformationData();
        }
    }

    /**
     * Builds one aggregate entry carrying the REESS code and sends it through the gated path. No
     * vehicle refresh follows this send.
     */
    static void sendRequestImmediately(String vin, RedocReessCodesData redocReessCodesData, Usecase doRedocReessCodes) throws
        IbBackendException {
        logger.info(String.format("Sending REESS redocumentation request [vin=%s, redocReessCodesData=%s, useCase=%s]", vin, redocReessCodesData,
            doRedocReessCodes));
        logger.debug(REQUEST_DATA + redocReessCodesData);
        logger.debug(PREPARING_REDOC_VIN + vin);
        logger.debug(SETTING_PARAMETERS);
        IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper = RedocVehicleExtendedInfoRequestProvider.createNew(vin,
            null);
        // The request's FIN/VIN comes from redocReessCodesData.getVin(). The vin parameter is used
        // only for createNew and for logging.
        serviceRequestWrapper.setFinOrVin(redocReessCodesData.getVin());
        // Exactly one aggregate is added, and its id comes from getAggregateNumber.
        IAggregateRequestType aggregateRequestType = serviceRequestWrapper.addAggregateRequestType();
        aggregateRequestType.setId(redocReessCodesData.getAggregateNumber());
        aggregateRequestType.setTypeOf(redocReessCodesData.getTypeOf());
        aggregateRequestType.setReessCode(redocReessCodesData.getReessCode());
        aggregateRequestType.setType(redocReessCodesData.getType());
        TransferUtilExtended.addTaskSteps(redocReessCodesData.getTaskSteps(), serviceRequestWrapper);
        sendRequest(serviceRequestWrapper, doRedocReessCodes);
    }

    /**
     * Describes a battery module swap as one aggregate holding two module entries, one removed and
     * one added. The new cells are attached to the added module.
     */
    static void sendRequestImmediately(String vin, RedocBatteryModuleExchangeData requestData, Usecase useCase) throws
        IbBackendException {
        logger.info(String.format("Sending BatteryModuleExchange redocumentation request [vin=%s, useCase=%s]", vin, useCase));
        logger.debug(REQUEST_DATA + requestData);
        logger.debug(PREPARING_EXTENDED_REDOC_VIN + vin);
        IDoRedocVehicleExtendedInfoRequestType extendedInfoRequest = RedocVehicleExtendedInfoRequestProvider.createNew(vin,
            null);
        IAggregateRequestType addAggregateRequestType = extendedInfoRequest.addAggregateRequestType();
        logger.debug(SETTING_PARAMETERS);
        // The FIN comes from the request data, not from the vin argument.
        String fin = requestData.getFin();
        logger.info("IN = " + fin);
        extendedInfoRequest.setFinOrVin(fin);
        String aggregateId = requestData.getAggregateId();
        logger.info("AggregateId = " + aggregateId);
        addAggregateRequestType.setId(aggregateId);
        String type = requestData.getType();
        logger.info("type = " + type);
        addAggregateRequestType.setType(type);
        String typeOf = requestData.getTypeOf();
        logger.info("typeOf = " + typeOf);
        addAggregateRequestType.setTypeOf(typeOf);
        String moduleRemoved = requestData.getModuleRemoved();
        logger.info("moduleRemoved = " + moduleRemoved);
        // The removed module is added first with deleted=true. The added module follows with
        // deleted=false, so the removed entry comes before the added one in the aggregate.
        IHighVoltageBatteryModuleType removedHighVoltageBattery = addAggregateRequestType.addHighVoltageBatteryModuleType();
        removedHighVoltageBattery.setDeleted(true);
        removedHighVoltageBattery.setReessCode(moduleRemoved);
        String moduleAdded = requestData.getModuleAdded();
        logger.info("moduleAdded = " + moduleAdded);
        IHighVoltageBatteryModuleType addedHighVoltageBattery = addAggregateRequestType.addHighVoltageBatteryModuleType();
        addedHighVoltageBattery.setDeleted(false);
        addedHighVoltageBattery.setReessCode(moduleAdded);
        List<String> cellsAdded = requestData.getCellsAdded();
        // A null or empty cell list adds no cells. For example, cellsAdded ["A","B"] produces two
        // cell entries with deleted=false under the added module and none under the removed
        // module.
        if (cellsAdded != null && !cellsAdded.isEmpty()) {
            logger.info("cellsAdded = " + cellsAdded);
            for (String cell : cellsAdded) {
                IHighVoltageBatteryCellType addedHighVoltageBatteryCell = addedHighVoltageBattery.addHighVoltageBatteryCellType();
                addedHighVoltageBatteryCell.setReessCode(cell);
                addedHighVoltageBatteryCell.setDeleted(false);
            }
        }
        TransferUtilExtended.addTaskSteps(requestData.getTaskSteps(), extendedInfoRequest);
        // Calls sendRequestInternal directly, so the shouldDoRedoc check in sendRequest is not
        // applied here.
        sendRequestInternal(extendedInfoRequest, useCase);
    }

    /**
     * Stores major assembly data: one aggregate for each engine data entry, followed by the
     * vehicle-level assembly numbers. getEngineData must return a non-null list, because the
     * for-each loop needs it. An empty list adds no aggregates.
     */
    static String storeRequestInCache(String vin, VehicleMajorAssemblyData requestData) throws IbBackendException {
        checkNotNull(requestData, "RedocAggregateRequestData");
        logger.info(String.format("Sending VehicleMajorAssembly redocumentation request [vin=%s]", vin));
        logger.debug(REQUEST_DATA + requestData);
        logger.debug(PREPARING_EXTENDED_REDOC_VIN + vin);
        IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper = RedocVehicleExtendedInfoRequestProvider.getOrCreateRequest(vin,
            null);
        TransferUtilExtended.addTaskSteps(requestData.getTaskSteps(), serviceRequestWrapper);
        List<VehicleAssemblyData> engineDataList = requestData.getEngineData();
        for (VehicleAssemblyData vehicleAssemblyData : engineDataList) {
            logger.info("VehicleAssemblyData = " + vehicleAssemblyData);
            String type = vehicleAssemblyData.getType();
            String typeOf = vehicleAssemblyData.getTypeOf();
            // The aggregate is looked up or created by its (type, typeOf) pair within this
            // request, and then its id and part number are set from the current entry.
            IAggregateRequestType aggregateInstance = AggregateRequestProvider.getOrCreateAggregate(type,
                typeOf, serviceRequestWrapper);
            aggregateInstance.setId(vehicleAssemblyData.getId());
            aggregateInstance.setPartNumber(vehicleAssemblyData.getPartNumber());
        }
        addVehicleData(serviceRequestWrapper, requestData);
        return storeRequestInCache(serviceRequestWrapper, vin, DO_REDOC_VEHICLE_EXTENDED_INFO);
    }

    /**
     * Send counterpart of the major assembly store method. For each list entry, a new aggregate is
     * built with BackendRequestDataBuilder and appended, instead of being found through the
     * provider's get-or-create lookup.
     */
    static void sendRequestImmediately(String vin, VehicleMajorAssemblyData requestData, Usecase useCase) throws IbBackendException {
        logger.info(String.format("Sending VehicleMajorAssembly redocumentation request [vin=%s, useCase=%s]", vin, useCase));
        logger.debug(REQUEST_DATA + requestData);
        logger.debug(PREPARING_EXTENDED_REDOC_VIN + vin);
        IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper = RedocVehicleExtendedInfoRequestProvider.createNew(vin, null);
        TransferUtilExtended.addTaskSteps(requestData.getTaskSteps(), serviceRequestWrapper);
        logger.debug(SETTING_PARAMETERS);
        List<VehicleAssemblyData> engineDataList = requestData.getEngineData();
        for (VehicleAssemblyData vehicleAssemblyData : engineDataList) {
            logger.info("VehicleAssemblyData = " + vehicleAssemblyData);
            String type = vehicleAssemblyData.getType();
            String typeOf = vehicleAssemblyData.getTypeOf();
            IAggregateRequestType aggregate = BackendRequestDataBuilder.createAggregateRequestType(type, typeOf);
            serviceRequestWrapper.addAggregateRequestType(aggregate);
            aggregate.setId(vehicleAssemblyData.getId());
            aggregate.setPartNumber(vehicleAssemblyData.getPartNumber());
        }
        addVehicleData(serviceRequestWrapper, requestData);
        sendRequest(serviceRequestWrapper, useCase);
    }

    /**
     * Copies eleven assembly numbers (transfer case, front axle transmission, steering, integral
     * support and the three axles) onto the request's vehicle element. The values are passed
     * through unchanged, nulls included. The request must already have a vehicle element.
     */
    private static void addVehicleData(IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper, VehicleMajorAssemblyData updateData) {
        IVehicleRequestType vehicle = serviceRequestWrapper.getVehicle();
        vehicle.setTransferCaseSerialNo(updateData.getAwdTransferCaseSerialNumber());
        vehicle.setTransferCaseObjectNo(updateData.getTransferCaseObjectNumber());
        vehicle.setFrontAxleTransmissionNo(updateData.getAwdFrontAxleTransmissionNumber());
        vehicle.setFrontAxleTransmissionObjNo(updateData.getAwdFrontAxleTransmissionObjectNumber());
        vehicle.setSteeringInfoId(updateData.getSteeringNumber());
        vehicle.setSteeringInfoObjectNo(updateData.getSteeringObjectNumber());
        vehicle.setIntegralSupportNo(updateData.getFrameTypeIntegralSupportNumber());
        vehicle.setIntegralSupportObjectNo(updateData.getFrameTypeIntegralSupportObjectNumber());
        vehicle.setFrontAxleLeftPc(updateData.getLeftFrontAxleNumber());
        vehicle.setFrontAxleRightPc(updateData.getRightFrontAxleNumber());
        vehicle.setRearAxlePc(updateData.getRearAxleNumber());
    }

    /**
     * Sends one part entry made from the part data's serial number, object number and VPD ident.
     * getPartData must be non-null, or the getters throw.
     */
    static void sendRequestImmediately(String vin, RedocVehiclePartsSerialNumberData requestData, Usecase useCase) throws IbBackendException {
        logger.info(String.format("Sending VehiclePartsSerialNumber redocumentation request [vin=%s, useCase=%s]", vin, useCase));
        logger.debug(REQUEST_DATA + requestData);
        logger.debug(PREPARING_EXTENDED_REDOC_VIN + vin);
        IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper = RedocVehicleExtendedInfoRequestProvider.createNew(vin,
            null);
        TransferUtilExtended.addTaskSteps(requestData.getTaskSteps(), serviceRequestWrapper);
        logger.debug(SETTING_PARAMETERS);
        PartData partData = requestData.getPartData();
        logger.info("PartData = " + partData);
        String serialNumber = partData.getSerialNumber();
        String objectNumber = partData.getObjectNumber();
        String vpdIdent = partData.getVpdIdent();
        IPartType partType = BackendRequestDataBuilder.createPartType(serialNumber, objectNumber, vpdIdent);
        serviceRequestWrapper.getVehicle().addPartType(partType);
        sendRequest(serviceRequestWrapper, useCase);
    }

    /**
     * Sends one field organisation text entry whose design group list receives the single design
     * group from the request data. The text content is the AO text.
     */
    static void sendRequestImmediately(String vin, RedocAoTextData requestData, Usecase useCase) throws IbBackendException {
        logger.info(String.format("Sending AoText redocumentation request [vin=%s, useCase=%s]", vin, useCase));
        logger.debug(REQUEST_DATA + requestData);
        logger.debug(PREPARING_REDOC_AO_TEXT + vin);
        IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper = RedocVehicleExtendedInfoRequestProvider.createNew(vin,
            null);
        TransferUtilExtended.addTaskSteps(requestData.getTaskSteps(), serviceRequestWrapper);
        logger.debug(SETTING_PARAMETERS);
        logger.info("RedocAoTextData = " + requestData);
        IFieldOrganisationTextType textType = BackendRequestDataBuilder.createFieldOrganisationTextType();
        textType.getDesignGroup().add(requestData.getDesignGroup());
        textType.setTextContent(requestData.getAoText());
        serviceRequestWrapper.getVehicle().addFieldOrganisationText(textType);
        sendRequest(serviceRequestWrapper, useCase);
    }

    /**
     * Store counterpart of the parts serial number send. It adds the null check and the
     * get-or-create lookup, and returns the service job ID instead of sending.
     */
    static String storeRequestInCache(String vin, RedocVehiclePartsSerialNumberData requestData) throws IbBackendException {
        checkNotNull(requestData, "RedocVehiclePartsSerialNumberData");
        logger.info(String.format("Sending VehiclePartsSerialNumber redocumentation request [vin=%s]", vin));
        logger.debug(REQUEST_DATA + requestData);
        logger.debug(PREPARING_EXTENDED_REDOC_VIN + vin);
        IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper = RedocVehicleExtendedInfoRequestProvider.getOrCreateRequest(vin,
            null);
        TransferUtilExtended.addTaskSteps(requestData.getTaskSteps(), serviceRequestWrapper);
        PartData partData = requestData.getPartData();
        logger.info("PartData = " + partData);
        String serialNumber = partData.getSerialNumber();
        String objectNumber = partData.getObjectNumber();
        String vpdIdent = partData.getVpdIdent();
        IPartType partType = BackendRequestDataBuilder.createPartType(serialNumber, objectNumber, vpdIdent);
        serviceRequestWrapper.getVehicle().addPartType(partType);
        return storeRequestInCache(serviceRequestWrapper, vin, DO_REDOC_VEHICLE_EXTENDED_INFO);
    }

    /**
     * Creates the service job with diogenesName included and returns the ID produced by the
     * context. Nothing is sent here.
     */
    static String storeRequestInCache(ServiceRequestWrapper serviceRequestWrapper, String vin, String diogenesName, Usecase useCase) throws
        IbBackendException {
        logger.debug(PREPARING_REDOC_VIN + vin + " and DiogenesName: " + diogenesName);
        logger.debug(REQUEST_CONTENT + serviceRequestWrapper);
        String serviceJobId = context.createServiceJob(useCase, serviceRequestWrapper, vin, diogenesName);
        logger.info("Created redocumentation service job. ID: " + serviceJobId);
        return serviceJobId;
    }

    /**
     * Same as the overload above, but without a diogenesName. This is used by the VIN-only store
     * paths.
     */
    static String storeRequestInCache(ServiceRequestWrapper serviceRequestWrapper, String vin, Usecase useCase) throws
        IbBackendException {
        logger.debug(PREPARING_REDOC_VIN + vin);
        logger.debug(REQUEST_CONTENT + serviceRequestWrapper);
        String serviceJobId = context.createServiceJob(useCase, serviceRequestWrapper, vin);
        logger.info("Created redocumentation service job. ID: " + serviceJobId);
        return serviceJobId;
    }

    /**
     * Sends only when context.shouldDoRedoc approves the request. When it does not, the method
     * logs an error and returns normally without throwing, so callers carry on as if the send had
     * happened. The success message mentions equipment codes whatever the use case is.
     */
    private static void sendRequest(ServiceRequestWrapper serviceRequestWrapper, Usecase useCase) throws IbBackendException {
        logger.debug("Create service job with timestamp: " + DateUtils.currentTimestamp());
        logger.debug(REQUEST_CONTENT + serviceRequestWrapper);
        if (context.shouldDoRedoc(serviceRequestWrapper)) {
            sendRequestInternal(serviceRequestWrapper, useCase);
            logger.info("Redocumentation of equipment codes without error.");
        } else {
            logger.error("LANOVER: Skipping sendRequest, to prevent misusage while testing.");
        }
    }

    /**
     * Performs the synchronous backend call. The success log runs only when doRedocSynchron
     * returns without an exception.
     */
    private static void sendRequestInternal(ServiceRequestWrapper serviceRequestWrapper, Usecase useCase) throws IbBackendException {
        context.doRedocSynchron(serviceRequestWrapper, useCase);
        logger.info("IbAscc", "No error information found. Everything seems to be fine!");
    }

    /**
     * Re-reads extended vehicle info for the FIN loaded from the vehicle, not for the VIN passed
     * to the send methods, and saves it into the session data model. Without a session it logs and
     * returns, so callers outside a session do not fail at this step.
     */
    public static void updateVehicleInformationData() throws IbBackendException, ControlFlowException {
        Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();
        if (sessionInstance.isEmpty()) {
            logger.info("Skipped updating vehicle information because no IBSession is available.");
            return;
        }
        IbSession ibSession = sessionInstance.get();
        logger.info("Updating vehicle information");
        DataModel dataModel = ibSession.getDataModel();
        IVehicleData vehicleData = dataModel.getVehicleData();
        GetExtendedVehicleInfoResponse responseData = executeBackendUsecase(vehicleData.getFinLoadedFromVehicle());
        saveVehicleInformationData(dataModel, responseData);
    }

    /**
     * Builds a new convenience use case for each call and returns its response unchanged to the
     * caller that saves it.
     */
    private static GetExtendedVehicleInfoResponse executeBackendUsecase(String fin) throws IbBackendException {
        GetExtendedVehicleInfoConvenience backendUsecase = new GetExtendedVehicleInfoConvenience(fin);
        return backendUsecase.execute();
    }

    /**
     * Raises an E0003 error under the extended-info use case, with the description as additional
     * info. The parameter type requires every checked request object to be a ZblRequest.
     */
    private static void checkNotNull(ZblRequest objectToCheck, String objectDescription) throws IbBackendException {
        if (objectToCheck == null) {
            throw IbBackendExceptionBuilder.byDefinition(DO_REDOC_VEHICLE_EXTENDED_INFO, E0003)
                .withAdditionalInfo(objectDescription)
                .build();
        }
    }

    /**
     * Vehicle-only store variant. It checks for null, looks up the request by VIN alone, transfers
     * the vehicle data and returns the new service job ID.
     */
    public static String storeExtendedRequestInCache(String vin, RedocVehicleRequest redocVehicleRequest) throws IbBackendException {
        checkNotNull(redocVehicleRequest, "VehicleRedocRequestData");
        logger.debug(REQUEST_DATA + redocVehicleRequest);
        logger.info(PREPARING_REDOC_VIN + vin);
        IDoRedocVehicleExtendedInfoRequestType serviceRequestWrapper = RedocVehicleExtendedInfoRequestProvider.getOrCreateRequest(vin,
            null);
        TransferUtilExtended.addAllVehicleRedocumentationData(redocVehicleRequest, serviceRequestWrapper);
        return storeRequestInCache(serviceRequestWrapper, vin, DO_REDOC_VEHICLE_EXTENDED_INFO);
    }

}
