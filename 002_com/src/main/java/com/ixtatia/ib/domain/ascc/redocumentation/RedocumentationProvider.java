/*
 * Collects per-ECU redocumentation data, keyed by diogenes name, for one VIN and then hands it to
 * RedocumentationModule using a chosen send strategy. Callers usually run a validate overload
 * first and pass the result into addRequestData, which get-or-creates a RedocEcuRequest in ecuMap
 * and sets fields on it. Several setters write the same field, for example the hardware part
 * number and the serial number, so the last call for a name wins. sendRequestData(SendStrategy)
 * then stores, updates or sends every collected entry. The equipment-code, REESS and DAS send
 * methods bypass ecuMap and go straight to the module. Registered listeners hear every diogenes
 * name that is looked up.
 */
package com.ixtatia.ib.domain.ascc.redocumentation;

import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.xmlBind.zbl_190.DoRedocVehicleInfoRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_190.EcuVehicleRequestType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.VehicleRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.SetRedocVehicleInfoDasRequest;
import com.ixtatia.ib.domain.ascc.redocumentation.metainformation.MetaInformationSetter;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.CebasEtmRedocData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.CebasRedocData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.FlashData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.NavigationData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.ProvisioningCertificateIdData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.RadioCodeData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.RedocEcuSoftware;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.RedocEquipmentCodesData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.RedocReessCodesData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.ScnData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.SerialNumberData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.SumsData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.request.RedocEcuRequest;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;
import com.google.common.base.Joiner;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * <p>
 * Collect the data for the redocumentation.
 * </p>
 */
public class RedocumentationProvider {
    private static final IBProtocol logger = IBProtocol.getLogger(RedocumentationProvider.class);
    /**
     * Sentinel VIN used by the no-argument constructor. When vin equals this string, validate()
     * skips the VIN check.
     */
    private static final String VIN_IS_NOT_NEEDED = "VinIsNotNeeded";

    private String vin;
    private final UserData userData;

    /**
     * Listeners are notified on every getRedocRequest call, so a single addRequestData can notify
     * them several times for the same name.
     */
    private final Set<RedocumentationDiogenesNameListener> redocumentationDiogenesNameListeners = Sets.newHashSet();
    /**
     * One RedocEcuRequest per diogenes name. It is a HashMap, so the send loops visit ECUs in no
     * defined order.
     */
    private final Map<String, RedocEcuRequest> ecuMap;
    private final Usecase redocUseCase;
    private final RedocumentationDataValidator redocDataValidator;

    public RedocumentationProvider() throws IbAsccException {
        this(Usecase.DO_REDOC_VEHICLE_INFO, VIN_IS_NOT_NEEDED);
    }

    public RedocumentationProvider(String vin) throws IbAsccException {
        this(Usecase.DO_REDOC_VEHICLE_INFO, vin);
    }

    /**
     * The VIN check runs last, after user data and the validator are set up. An invalid VIN makes
     * the constructor throw E0003 with additional info "VIN", so no provider is created.
     */
    public RedocumentationProvider(Usecase redocUseCase, String vin) throws IbAsccException {
        this.redocUseCase = redocUseCase;
        this.vin = vin;
        userData = getUserData();
        this.ecuMap = new HashMap<>();
        this.redocDataValidator = new RedocumentationDataValidator(redocUseCase);
        validate();
    }

    /**
     * Only the constructor calls this, so a VIN later passed to setVin is never checked.
     */
    private void validate() throws IbAsccException {
        if (VIN_IS_NOT_NEEDED.equals(vin)) {
            logger.debug("VIN is not needed, so no validation has been done.");
        } else {
            boolean isVinValid = RedocumentationRequestKey.VIN.validate(vin);

            if (!isVinValid) {
                logger.debug("VIN has been identified as invalid!");
                throw IbAsccExceptionBuilder.byDefinition(redocUseCase, AsccErrorCodeDefinition.E0003)
                        .withAdditionalInfo("VIN").build();
            }
        }
    }

    /**
     * Listeners are notified before the lookup, whether or not the entry already exists. The first
     * call for a name creates and stores an empty request. Later calls return that same object,
     * which is why callers can chain several getRedocRequest calls onto one entry.
     */
    private RedocEcuRequest getRedocRequest(String diogenesName) {
        redocumentationDiogenesNameListeners.forEach(listener -> listener.redocDiogenesName(diogenesName));
        Optional<RedocEcuRequest> optionalRedocRequest = getOptionalRedocRequest(diogenesName);
        if (optionalRedocRequest.isPresent()) {
            return optionalRedocRequest.get();
        }
        RedocEcuRequest redocEcuRequest = new RedocEcuRequest(diogenesName);
        ecuMap.put(diogenesName, redocEcuRequest);
        return redocEcuRequest;
    }

    private Optional<RedocEcuRequest> getOptionalRedocRequest(String diogenesName) {
        return Optional.ofNullable(ecuMap.get(diogenesName));
    }

    /**
     * These overloads only delegate to the validator chosen by the use case. They add nothing to
     * ecuMap.
     */
    public RedocumentationValidationDataContainer validate(String diogenesName) {
        return redocDataValidator.validate(diogenesName);
    }

    public RedocumentationValidationDataContainer validate(Map<String, String> dynamicMap) {
        return redocDataValidator.validate(dynamicMap);
    }

    public RedocumentationValidationDataContainer validate(FlashData flashData) {
        return redocDataValidator.validate(flashData);
    }

    public RedocumentationValidationDataContainer validate(ScnData ecuScnData) {
        return redocDataValidator.validate(ecuScnData);
    }

    public RedocumentationValidationDataContainer validate(SerialNumberData serialNumberData) {
        return redocDataValidator.validate(serialNumberData);
    }

    public RedocumentationValidationDataContainer validate(NavigationData navigationData) {
        return redocDataValidator.validate(navigationData);
    }

    public RedocumentationValidationDataContainer validate(RadioCodeData radioCodeData) {
        return redocDataValidator.validate(radioCodeData);
    }

    public RedocumentationValidationDataContainer validate(RedocEquipmentCodesData redocEquipmentCodesData) {
        return redocDataValidator.validate(redocEquipmentCodesData);
    }

    public RedocumentationValidationDataContainer validate(RedocReessCodesData redocReessCodesData) {
        return redocDataValidator.validate(redocReessCodesData);
    }

    public RedocumentationValidationDataContainer validate(SetRedocVehicleInfoDasRequest request) {
        return redocDataValidator.validate(request);
    }

    public RedocumentationValidationDataContainer validate(CebasRedocData cebasRedocData) {
        return redocDataValidator.validate(cebasRedocData);
    }

    public RedocumentationValidationDataContainer validate(SumsData sumsData) {
        return redocDataValidator.validate(sumsData);
    }

    public RedocumentationValidationDataContainer validate(CebasEtmRedocData cebasEtmRedocData) {
        return redocDataValidator.validate(cebasEtmRedocData);
    }

    /**
     * The first getRedocRequest creates the entry and the second finds it, so both setters write
     * to one request. Values are passed through unchecked, null included.
     */
    public void addRequestData(FlashData flashData) {
        final String hardwarePartNumber = flashData.getHardwarePartNumber();
        final List<RedocEcuSoftware> softwares = flashData.getSoftwares();
        String diogenesNameForRedoc = flashData.getDiogenesName();

        getRedocRequest(diogenesNameForRedoc).setHardwarePartnumber(hardwarePartNumber);
        getRedocRequest(diogenesNameForRedoc).setSoftwares(softwares);
    }

    /**
     * The three calls notify listeners three times for the same name.
     */
    public void addRequestData(ScnData scnData) {
        String refc = scnData.getRefc();
        List<String> scnList = scnData.getScn();
        String cvn = scnData.getCvn();
        String diogenesNameForRedoc = scnData.getDiogenesName();
        getRedocRequest(diogenesNameForRedoc).setRefc(refc);
        getRedocRequest(diogenesNameForRedoc).setScn(scnList);
        getRedocRequest(diogenesNameForRedoc).setCvn(cvn);
    }

    /**
     * Each of the four fields is written only when the data holds a value and the container has
     * valid validation data for that key. Otherwise a warning is logged. If no field qualifies,
     * getRedocRequest is never called, so no entry is created for the name and no listener fires.
     */
    public void addRequestData(String diogenesName, SerialNumberData serialNumberData,
                               RedocumentationValidationDataContainer validationData) {
        Optional<String> serialNumber = serialNumberData.getSerialNumber();
        Optional<RedocumentationValidationData> serialNumberValidationData =
                validationData.getValidValidationData4Key(RedocumentationRequestKey.SERIAL_NUMBER);

        Optional<String> hardwarePartNumber = serialNumberData.getHardwarePartNumber();
        Optional<RedocumentationValidationData> hardwarePartNumberValidationData =
                validationData.getValidValidationData4Key(RedocumentationRequestKey.HARDWARE_PARTNUMBER);

        Optional<String> manufacturerNumber = serialNumberData.getManufacturerNumber();
        Optional<RedocumentationValidationData> manufacturerNumberValidationData =
                validationData.getValidValidationData4Key(RedocumentationRequestKey.MANUFACTURER_NUMBER);

        Optional<String> assemblyDate = serialNumberData.getAssemblyDate();
        Optional<RedocumentationValidationData> assemblyDateValidationData =
                validationData.getValidValidationData4Key(RedocumentationRequestKey.ASSEMBLY_DATE);

        if (isDataPresent(serialNumber, serialNumberValidationData)) {
            getRedocRequest(diogenesName).setSerialNumber(serialNumber.get());
        } else {
            logger.warn("Serialnumber not present or valid, skipped adding to redocumentation request");
        }

        if (isDataPresent(hardwarePartNumber, hardwarePartNumberValidationData)) {
            getRedocRequest(diogenesName).setHardwarePartnumber(hardwarePartNumber.get());
        } else {
            logger.warn("HardwarePartnumber not present or valid, skipped adding to redocumentation request");
        }

        if (isDataPresent(manufacturerNumber, manufacturerNumberValidationData)) {
            getRedocRequest(diogenesName).setManufacturerNumber(manufacturerNumber.get());
        } else {
            logger.warn("ManufacturerNumber not present or valid, skipped adding to redocumentation request");
        }

        if (isDataPresent(assemblyDate, assemblyDateValidationData)) {
            getRedocRequest(diogenesName).setAssemblyDate(assemblyDate.get());
        } else {
            logger.warn("Assemblydate not present or valid, skipped adding to redocumentation request");
        }
    }

    /**
     * Both the value and its valid validation entry are required. Either one missing counts as not
     * present.
     */
    private boolean isDataPresent(Optional<String> data, Optional<RedocumentationValidationData> validationData) {
        if (data.isPresent() && validationData.isPresent()) {
            return true;
        }
        return false;
    }

    public void addRequestData(SerialNumberData serialNumberData,
                               RedocumentationValidationDataContainer validationDataContainer) {
        String diogenesNameForRedoc = serialNumberData.getDiogenesName();
        addRequestData(diogenesNameForRedoc, serialNumberData, validationDataContainer);
    }

    /**
     * The serial number written here overwrites one set from SerialNumberData for the same name,
     * and the reverse is also true, depending on call order.
     */
    public void addRequestData(String diogenesName, RadioCodeData radioCodeData) {
        String pin = radioCodeData.getPin();
        String serialNumber = radioCodeData.getSerialNumber();
        getRedocRequest(diogenesName).setPin(pin);
        getRedocRequest(diogenesName).setSerialNumber(serialNumber);
    }

    public void addRequestData(String diogenesName, SumsData sumsData) {
        getRedocRequest(diogenesName).setSums(sumsData);
    }

    public void addRequestData(String diogenesName, NavigationData navigationData) {
        String estandSwid = navigationData.getEstandSwid();
        String hardwarePartNumber = navigationData.getHardwarePartNumber();
        String majorNumbers = navigationData.getMajorNumbers();

        getRedocRequest(diogenesName).setEstandSwid(estandSwid);
        // The hardware part number is also written by the FlashData and SerialNumberData
        // overloads. Whichever runs last for a name wins.
        getRedocRequest(diogenesName).setHardwarePartnumber(hardwarePartNumber);
        getRedocRequest(diogenesName).setMajorNumbers(majorNumbers);
    }

    public void addRequestData(String diogenesName, ProvisioningCertificateIdData provisioningCertificateIdData) {
        String provisioningCertificateId = provisioningCertificateIdData.getProvisioningCertificateId();

        getRedocRequest(diogenesName).setProvisioningCertificateId(provisioningCertificateId);
    }

    public void addEcuRequestData(String diogenesName, Map<String, String> ecuParameters) {
        getRedocRequest(diogenesName).setEcuParameters(ecuParameters);
    }

    public void addAdditionalComponentsRequestData(String diogenesName, Map<String, String> additionalComponents) {
        getRedocRequest(diogenesName).setAdditionalComponents(additionalComponents);
    }

    /**
     * Unlike the add methods, this only updates an existing entry and never creates one, so data
     * for the name must already be added. Listeners are not notified. The codes are joined with
     * '|', for example {A, B} becomes "A|B" in the set's iteration order, and the result replaces
     * any earlier action code.
     */
    public void addActionCodes(String diogenesNameForRedoc, Set<String> actionCodes) {
        Optional<RedocEcuRequest> redocRequestData = getOptionalRedocRequest(diogenesNameForRedoc);
        if (redocRequestData.isPresent()) {
            redocRequestData.get().setActionCode(Joiner.on('|').join(actionCodes));
        }
    }

    /**
     * Both CEBAS overloads write the certificate chain id, this one taken from the backend subject
     * key identifier. A later call for the same name overwrites it.
     */
    public void addRequestData(CebasRedocData cebasRedocData) {
        getRedocRequest(cebasRedocData.getDiogenesName())
                .setCertificateChainId(cebasRedocData.getBackendSubjectKeyIdentifier());
    }

    public void addRequestData(CebasEtmRedocData cebasEtmRedocData) {
        getRedocRequest(cebasEtmRedocData.getDiogenesName())
                .setCertificateChainId(cebasEtmRedocData.getSubjectKeyIdentifier());
    }

    /**
     * STOREINCACHE stores every collected entry. SENDIMMEDIATELY first updates the cached copies
     * and then sends each entry. SEND_SYNC and SEND_ASYNC start all of the module's service jobs
     * and do not read ecuMap. Entries stay in ecuMap afterwards, so calling this again passes them
     * to the module again.
     */
    public void sendRequestData(Constants.Ascc.General.Request.SendStrategy sendStrategy) throws ControlFlowException {
        switch (sendStrategy) {
            case STOREINCACHE:
                addAllCollectedEcuRequestDataToCache();
                break;
            case SENDIMMEDIATELY:
                updateExistingEcusInCache();
                sendRedocRequestImmediately();
                break;
            case SEND_SYNC:
                sendRedocumentationDataSync();
                break;
            case SEND_ASYNC:
                sendRedocumentationDataAsync();
                break;
            default:
                logger.error("Unknown send strategy. No data will be redocumented.");
        }
    }

    /**
     * Sent immediately with this provider's VIN and user data, independent of ecuMap and of the
     * send strategy.
     */
    public void sendRequestData(RedocEquipmentCodesData redocEquipmentCodesData)
            throws IbAsccException, ControlFlowException {
        RedocumentationModule.sendRequestImmediately(vin, userData, redocEquipmentCodesData,
                Usecase.DO_REDOC_EQUIPMENT_CODES);
    }

    public void sendRequestData(RedocReessCodesData redocReessCodesData) {
        RedocumentationModule.sendRequestImmediately(vin, userData, redocReessCodesData, Usecase.DO_REDOC_REESS_CODES);
    }

    /**
     * Builds on the module's shared request for the VIN and diogenes name. It copies statistics
     * from the DAS request, merges its action code, fills the ECU entry from the payload, then
     * stores the request in the cache with metadata from the vehicle. ecuMap is not touched, and
     * nothing is sent here.
     */
    public void sendDasRequestData(SetRedocVehicleInfoDasRequest request) throws IbAsccException {
        String diogenesName = request.getDiogenesName();

        ServiceRequest<DoRedocVehicleInfoRequestBO> redocServiceRequest =
                RedocumentationVehicleInfoProvider.getOrCreateRequest(vin, diogenesName, userData);
        AsccCommonDasUtil.transferStatisticInformation(request, redocServiceRequest);
        DoRedocVehicleInfoRequestBO requestBO = redocServiceRequest.getServiceRequestBO();

        RedocumentationModule.addActionCode(request.getAsccSetting().getActionCode(), requestBO.getActionCode(),
                redocServiceRequest.getClient());

        EcuVehicleRequestType ecuEntry = RedocumentationVehicleInfoProvider.getOrCreateEcu(diogenesName, requestBO);
        request.getData().fillIntoAsccPayload(ecuEntry);

        VehicleRequest vehicleRequest = request.getVehicle();
        logger.debug("Preparing redocumentation for DASRequest vehicleRequest= " + vehicleRequest);
        MetaInformationSetter metaInformationSetter = new MetaInformationSetter(vehicleRequest);

        RedocumentationModule.storeRequestInCache(metaInformationSetter, redocServiceRequest, vin, diogenesName,
                Usecase.DO_REDOC_VEHICLE_INFO);
    }

    /**
     * A failure for one ECU is logged and the loop moves on, so the other ECUs are still stored.
     */
    private void addAllCollectedEcuRequestDataToCache() {
        for (Map.Entry<String, RedocEcuRequest> redocData : ecuMap.entrySet()) {
            RedocEcuRequest requestData = redocData.getValue();
            try {
                RedocumentationModule.storeRequestInCache(vin, userData, requestData);
            } catch (IbAsccException e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    private void updateExistingEcusInCache() {
        for (Map.Entry<String, RedocEcuRequest> redocData : ecuMap.entrySet()) {
            RedocEcuRequest requestData = redocData.getValue();
            try {
                RedocumentationModule.updateRequestInCache(vin, requestData);
            } catch (IbAsccException e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * IbAsccException is logged per ECU and the loop continues. A ControlFlowException is not
     * caught, so it stops the loop and propagates.
     */
    private void sendRedocRequestImmediately() throws ControlFlowException {
        for (Map.Entry<String, RedocEcuRequest> redocData : ecuMap.entrySet()) {
            RedocEcuRequest requestData = redocData.getValue();
            try {
                RedocumentationModule.sendRequestImmediately(vin, userData, requestData);
            } catch (IbAsccException e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Module failures are logged rather than thrown, so callers are not told the redocumentation
     * failed. Only ControlFlowException propagates.
     */
    private void sendRedocumentationDataSync() throws ControlFlowException {
        logger.debug("Starting redocumentation...");
        try {
            RedocumentationModule.startAllServiceJobsSync();
        } catch (IbAsccException | AsccLayerException e) {
            logger.error("(OptIBIT) Redocumentation failed!", e);
        }
    }

    private void sendRedocumentationDataAsync() {
        logger.debug("Starting redocumentation...");
        RedocumentationModule.startAllServiceJobsAsync();
    }

    /**
     * Resolved once in the constructor through the global service registry and reused for every
     * store and send.
     */
    private UserData getUserData() {
        UserInformationServiceAccess service =
                ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getUserInformationServiceAccess();
        UserData userData = new UserInformationServiceConvenience().getUserData(service);
        return userData;
    }

    /**
     * Unlike the constructor, this skips VIN validation. Later cache and send calls use the new
     * value.
     */
    public void setVin(String vin) {
        this.vin = vin;
    }

    public void addRedocumentationDiogenesNameListener(RedocumentationDiogenesNameListener listener) {
        redocumentationDiogenesNameListeners.add(listener);
    }
}
