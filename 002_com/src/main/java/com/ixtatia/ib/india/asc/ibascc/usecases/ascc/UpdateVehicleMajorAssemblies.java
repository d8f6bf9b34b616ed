/*
 * Collects the serial and object numbers of a vehicle's major assemblies from an ASCC request
 * folder and sends them as one redocumentation update for that vehicle. process resolves the VIN
 * and send strategy. It then calls the folder-name overload of checkAndAddEngineData once per
 * engine, electric motor and high-voltage battery subfolder, and the whole-folder overload once
 * for the transmission. Every call funnels into the map-based overload, which appends valid
 * entries to the shared vehicleAssemblyDataList. If no entry survives, an E0023 backend exception
 * stops processing; otherwise optional numbers are added, the data is validated (failures are only
 * logged), tagged with a task step and handed to an asynchronous redocumentation provider.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderAsync;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.VehicleAssemblyData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.VehicleMajorAssemblyData;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

/**
 * TasklistAPI:
 * 
 * Message: EngineDataUpdate
 */
class UpdateVehicleMajorAssemblies extends RedocBase {
    private final static IBProtocol logger = IBProtocol.getLogger(UpdateVehicleMajorAssemblies.class);
    /**
     * Task step attached to every update just before it is sent.
     */
    private final static ServiceJobTaskStep TASK_STEP = ServiceJobTaskStep.AuthorRoutine;

    /**
     * VIN/FIN known from the vehicle side, combined with the folder's "VIN" value in process to
     * pick the VIN actually used.
     */
    private final String finFromVehicle;
    /**
     * Accumulates the assemblies that passed VehicleAssemblyData.isValid; process appends to it
     * without clearing, so a second process call on the same instance would keep the first call's
     * entries.
     */
    private final List<VehicleAssemblyData> vehicleAssemblyDataList;

    UpdateVehicleMajorAssemblies(String finFromVehicle) {
        this.finFromVehicle = finFromVehicle;

        this.vehicleAssemblyDataList = Lists.newArrayList();
    }

    void process(final IbAsccRequestFolder requestFolder) throws IbBackendException {
        // STOREINCACHE is handed to the helper together with the "Send strategy" identifier; the
        // strategy is read first but only used at the final send.
        Constants.Ascc.General.Request.SendStrategy sendStrategy = getIndiaSendStrategyEnumerationValue(requestFolder,
                "Send strategy",
                Constants.Ascc.General.Request.SendStrategy.STOREINCACHE);
        String vinFromFolder = requestFolder.getStringValueForIdentifier("VIN");

        // Both candidates go to the shared tactic utility, which decides between them; the result
        // keys the provider and the update data below.
        String vin = IbAsccTacticUtil.determineFinToUse(this.finFromVehicle, vinFromFolder);

        // Main engine: read from the "Engine" subfolder with an empty detailed type, unlike the
        // motors and batteries which carry a numbered detailed type.
        checkAndAddEngineData(requestFolder, "Engine", "engine", "",
                "EngineNumber", "EngineObjectNumber");
        // Electric motors 1 to 6 share the type "electroEngine" and differ only in subfolder,
        // detailed type and the two field identifiers; adding a motor means adding one more call
        // in this pattern.
        checkAndAddEngineData(requestFolder, "ElectricMotor1",
                "electroEngine", "eEngine1",
                "ElectricMotorNumber1",
                "ObjectNumberForElectricMotor1");
        checkAndAddEngineData(requestFolder, "ElectricMotor2",
                "electroEngine", "eEngine2",
                "ElectricMotorNumber2",
                "ObjectNumberForElectricMotor2");
        checkAndAddEngineData(requestFolder, "ElectricMotor3",
                "electroEngine", "eEngine3",
                "ElectricMotorNumber3",
                "ObjectNumberForElectricMotor3");
        checkAndAddEngineData(requestFolder, "ElectricMotor4",
                "electroEngine", "eEngine4",
                "ElectricMotorNumber4",
                "ObjectNumberForElectricMotor4");
        checkAndAddEngineData(requestFolder, "ElectricMotor5",
                "electroEngine", "eEngine5",
                "ElectricMotorNumber5",
                "ObjectNumberForElectricMotor5");
        checkAndAddEngineData(requestFolder, "ElectricMotor6",
                "electroEngine", "eEngine6",
                "ElectricMotorNumber6",
                "ObjectNumberForElectricMotor6");
        // High-voltage batteries 1 to 8 follow the same pattern as the motors, with type
        // "highVoltageBattery".
        checkAndAddEngineData(requestFolder, "HighVoltageBattery1",
                "highVoltageBattery", "highVoltageBat1",
                "HighVoltageBatteryNumber1",
                "ObjectNumberForHighVoltageBattery1");
        checkAndAddEngineData(requestFolder, "HighVoltageBattery2",
                "highVoltageBattery", "highVoltageBat2",
                "HighVoltageBatteryNumber2",
                "ObjectNumberForHighVoltageBattery2");
        checkAndAddEngineData(requestFolder, "HighVoltageBattery3",
                "highVoltageBattery", "highVoltageBat3",
                "HighVoltageBatteryNumber3",
                "ObjectNumberForHighVoltageBattery3");
        checkAndAddEngineData(requestFolder, "HighVoltageBattery4",
                "highVoltageBattery", "highVoltageBat4",
                "HighVoltageBatteryNumber4",
                "ObjectNumberForHighVoltageBattery4");
        checkAndAddEngineData(requestFolder, "HighVoltageBattery5",
                "highVoltageBattery", "highVoltageBat5",
                "HighVoltageBatteryNumber5",
                "ObjectNumberForHighVoltageBattery5");
        checkAndAddEngineData(requestFolder, "HighVoltageBattery6",
                "highVoltageBattery", "highVoltageBat6",
                "HighVoltageBatteryNumber6",
                "ObjectNumberForHighVoltageBattery6");
        checkAndAddEngineData(requestFolder, "HighVoltageBattery7",
                "highVoltageBattery", "highVoltageBat7",
                "HighVoltageBatteryNumber7",
                "ObjectNumberForHighVoltageBattery7");
        checkAndAddEngineData(requestFolder, "HighVoltageBattery8",
                "highVoltageBattery", "highVoltageBat8",
                "HighVoltageBatteryNumber8",
                "ObjectNumberForHighVoltageBattery8");
        // Five arguments select the overload that reads from the request folder itself rather than
        // a named subfolder, so "transmission" here is the engine type, not a folder name.
        checkAndAddEngineData(requestFolder, "transmission", "",
                "TransmissionNumber", "TransmissionObjectNumber");

        // At least one assembly must be valid; an update with an empty list is never sent, and the
        // caller sees E0023 with the explanatory text.
        if (this.vehicleAssemblyDataList.isEmpty()) {
            final String additionalInfo = "Engine data list contains no valid entry";
            final IbBackendException ex = IbBackendExceptionBuilder
                    .byDefinition(Usecase.DO_REDOC_VEHICLE_MAJOR_ASSEMBLIES, BackendErrorCodeDefinition.E0023)
                    .withAdditionalInfo(additionalInfo).build();
            throw ex;
        }

        logger.debug("Preparing redocumentation for EngineDataUpdate");
        // The provider is built only after the list check, so a rejected request never creates
        // one.
        RedocumentationProviderAsync redocProvider = new RedocumentationProviderFactory(
                Usecase.DO_REDOC_VEHICLE_MAJOR_ASSEMBLIES, vin).buildAsync();
        RedocumentationDataValidator dataValidator = super.getDataValidator();

        VehicleMajorAssemblyData updateData = new VehicleMajorAssemblyData(vin,
                this.vehicleAssemblyDataList);

        // Optional numbers are added before validation so the validator sees the complete data.
        readOptionalValues(requestFolder, updateData);

        RedocumentationValidationDataContainer updateDataContainer = dataValidator.validate(updateData);

        // An invalid container only logs its status; the update is still tagged and sent below.
        if (!updateDataContainer.isValid()) {
            // just log the error
            updateDataContainer.logStatus();
        }

        logger.info("Starting " + UpdateVehicleMajorAssemblies.class.getSimpleName());
        logger.debug("Setting task step as: " + TASK_STEP);
        updateData.addTaskStep(TASK_STEP);

        // Sending happens last, after the task step is set, so the request always carries it.
        redocProvider.sendRequestData(sendStrategy, updateData);
    }

    /**
     * Reads eleven optional identifiers from the folder and copies each non-empty one into the
     * update data; empty or missing values leave the corresponding field untouched rather than
     * overwriting it with blank.
     */
    private void readOptionalValues(IbAsccRequestFolder requestFolder, VehicleMajorAssemblyData updateData)
            throws IbBackendException {
        String awdTransferCaseSerialNumber = getIndiaStringValue(requestFolder,
                "AwdTransferCaseSerialNumber");
        String transferCaseObjectNumber = getIndiaStringValue(requestFolder,
                "TransferCaseObjectNumber");
        String awdFrontAxleTransmissionNumber = getIndiaStringValue(requestFolder,
                "AwdFrontAxleTransmissionNumber");
        String awdFrontAxleTransmissionObjectNumber = getIndiaStringValue(requestFolder,
                "AwdFrontAxleTransmissionObjectNumber");
        String steeringNumber = getIndiaStringValue(requestFolder,
                "SteeringNumber");
        String steeringObjectNumber = getIndiaStringValue(requestFolder,
                "SteeringObjectNumber");
        String frameTypeIntegralSupportNumber = getIndiaStringValue(requestFolder,
                "FrameTypeIntegralSupportNumber");
        String frameTypeIntegralSupportObjectNumber = getIndiaStringValue(requestFolder,
                "FrameTypeIntegralSupportObjectNumber");
        String leftFrontAxleNumber = getIndiaStringValue(requestFolder,
                "LeftFrontAxleNumber");
        String rightFrontAxleNumber = getIndiaStringValue(requestFolder,
                "RightFrontAxleNumber");
        String rearAxleNumber = getIndiaStringValue(requestFolder,
                "RearAxleNumber");

        // All reads finish before any setter runs, so a read that throws leaves updateData
        // unchanged.
        if (isValid(awdTransferCaseSerialNumber)) {
            updateData.setAwdTransferCaseSerialNumber(awdTransferCaseSerialNumber);
        }
        if (isValid(transferCaseObjectNumber)) {
            updateData.setTransferCaseObjectNumber(transferCaseObjectNumber);
        }
        if (isValid(awdFrontAxleTransmissionNumber)) {
            updateData.setAwdFrontAxleTransmissionNumber(awdFrontAxleTransmissionNumber);
        }
        if (isValid(awdFrontAxleTransmissionObjectNumber)) {
            updateData.setAwdFrontAxleTransmissionObjectNumber(awdFrontAxleTransmissionObjectNumber);
        }
        if (isValid(steeringNumber)) {
            updateData.setSteeringNumber(steeringNumber);
        }
        if (isValid(steeringObjectNumber)) {
            updateData.setSteeringObjectNumber(steeringObjectNumber);
        }
        if (isValid(frameTypeIntegralSupportNumber)) {
            updateData.setFrameTypeIntegralSupportNumber(frameTypeIntegralSupportNumber);
        }
        if (isValid(frameTypeIntegralSupportObjectNumber)) {
            updateData.setFrameTypeIntegralSupportObjectNumber(frameTypeIntegralSupportObjectNumber);
        }
        if (isValid(leftFrontAxleNumber)) {
            updateData.setLeftFrontAxleNumber(leftFrontAxleNumber);
        }
        if (isValid(rightFrontAxleNumber)) {
            updateData.setRightFrontAxleNumber(rightFrontAxleNumber);
        }
        if (isValid(rearAxleNumber)) {
            updateData.setRearAxleNumber(rearAxleNumber);
        }
    }

    /**
     * Treats a value as present exactly when Check.isNotEmpty accepts it.
     */
    private static boolean isValid(String value) {
        return Check.isNotEmpty(value);
    }

    /**
     * Read values from (new) accessstrategy and try to construct {@link VehicleAssemblyData}. If valid, add the data to
     * the list of processed vehicle assembly data.
     * 
     * @param requestFolder
     *            Processed request data folder
     * @param indiaFoldername
     *            The index for the requested folder
     * @param engineType
     *            The engine type
     * @param engineTypeOf
     *            The detailed engine type
     * @param engineId
     *            The index in the requested folder for the engine number
     * @param enginePartnumber
     *            The index in the requested folder for the object number
     */
    private void checkAndAddEngineData(final IbAsccRequestFolder requestFolder,
            final String indiaFoldername, final String engineType, final String engineTypeOf, final String engineId,
            final String enginePartnumber) {
        // Reads the string values of the named subfolder as a map keyed by identifier, then
        // delegates to the map-based overload.
        Map<String, String> stringAtomValuesInFolder = getIndiaStringValues(requestFolder, indiaFoldername);
        checkAndAddEngineData(stringAtomValuesInFolder, engineType, engineTypeOf, engineId, enginePartnumber);
    }

    /**
     * Read values from (old) accessstrategy and try to construct {@link VehicleAssemblyData}. If valid, add the data to
     * the list of processed vehicle assembly data.
     * 
     * @param requestFolder
     *            Processed request data folder
     * @param engineType
     *            The engine type
     * @param engineTypeOf
     *            The detailed engine type
     * @param engineId
     *            The index in the requested folder for the engine number
     * @param enginePartnumber
     *            The index in the requested folder for the object number
     */
    private void checkAndAddEngineData(final IbAsccRequestFolder requestFolder,
            final String engineType, final String engineTypeOf, final String engineId, final String enginePartnumber) {
        // Reads string values from the request folder itself, then delegates to the map-based
        // overload.
        Map<String, String> stringAtomValuesInFolder = getIndiaStringValues(requestFolder);
        checkAndAddEngineData(stringAtomValuesInFolder, engineType, engineTypeOf, engineId, enginePartnumber);
    }

    /**
     * Try to construct {@link VehicleAssemblyData}. If valid, add the data to the list of processed vehicle assembly
     * data.
     * 
     * @param stringAtomValuesInFolder
     *            Map of requestFolder values read with accessstrategy
     * @param engineType
     *            The engine type
     * @param engineTypeOf
     *            The detailed engine type
     * @param engineId
     *            The index in the requested folder for the engine number
     * @param enginePartnumber
     *            The index in the requested folder for the object number
     */
    private void checkAndAddEngineData(final Map<String, String> stringAtomValuesInFolder,
            final String engineType, final String engineTypeOf, final String engineId, final String enginePartnumber) {
        // An identifier absent from the map yields null, which is passed unchanged into
        // VehicleAssemblyData.
        String engineIdValue = stringAtomValuesInFolder.get(engineId);
        String enginePartnumberValue = stringAtomValuesInFolder.get(enginePartnumber);

        VehicleAssemblyData vehicleAssemblyData = new VehicleAssemblyData(engineIdValue, enginePartnumberValue,
                engineType, engineTypeOf);
        // Whether the pair counts as complete is decided by VehicleAssemblyData.isValid; rejected
        // entries are only logged at debug level, never reported as errors.
        if (vehicleAssemblyData.isValid()) {
            this.vehicleAssemblyDataList.add(vehicleAssemblyData);
        } else {
            logger.debug("Skip takeover of incomplete vehicle assembly data: " + vehicleAssemblyData);
        }
    }
}
