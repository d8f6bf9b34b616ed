/*
 * Handles the SERIALNUMBER redoc use case for one ECU at a time. An ECU in normal presence state
 * has its serial number info read through SerialNumberRedocContext. That info is combined with the
 * diogenes name and hardware part number into SerialNumberData, then checked by the context's
 * validator. Invalid results are stored on the base class and logged, with abnormality logging
 * done only while the ECU is not yet flagged for this use case. An invalid diogenes name on that
 * path flags the ECU and stops. Otherwise each of four fields is added to the request builder only
 * when its value and its valid validation entry are both present, and the ECU is marked as
 * succeeded.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Optionals;
import com.ixtatia.ib.common.redoc.RedocDataProcessorBase;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.SerialNumberData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationData;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.ecucomm.SerialNumberEcuInfo;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class SerialNumberRedoc extends RedocDataProcessorBase {

	private static final IBProtocol logger = IBProtocol.getLogger(SerialNumberRedoc.class);

	/**
	 * Passed to the base class and used as the key for every invalid and succeeded flag this class
	 * sets on the context.
	 */
	private static final RedocUseCase REDOC_USECASE = RedocUseCase.SERIALNUMBER;
	private final SerialNumberRedocContext context;

	public SerialNumberRedoc(SerialNumberRedocContext serialNumberRedocContext) {
		super(REDOC_USECASE);
		context = serialNumberRedocContext;
	}

	@Override
	public void process(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder)
			throws ControlFlowException, EcuBlServiceException {
		// ECUs outside the normal presence state cause no read, no request data and no flag
		// change.
		if (context.isPresenceStateNormal(ecu)) {
			validateAndAddToRedoc(ecu, redocEcuRequestBuilder);
		} else {
			logger.info("Ecu is not enabled. Nothing to redoc.");
		}
	}

	private void validateAndAddToRedoc(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder)
			throws ControlFlowException, EcuBlServiceException {
		SerialNumberEcuInfo serialNumberInfo = context.readSerialNumberFromEcu(ecu);
		// Null means the reader produced no info; then nothing is validated, added or flagged.
		if (serialNumberInfo != null) {
			SerialNumberData serialNumberData = createSerialNumberData(ecu, serialNumberInfo);

			RedocumentationDataValidator dataValidator = context.getRedocDataValidator();
			RedocumentationValidationDataContainer validatedSerialNumberData = dataValidator
					.validate(serialNumberData);

			String diogenesName = serialNumberData.getDiogenesName();

			// This check and the one at the valid-data step are independent, so one call can
			// report invalid fields and still add the valid ones.
			if (validatedSerialNumberData.checkValidationData(false)) {
				super.setInvalidRedocData(validatedSerialNumberData);
				validatedSerialNumberData.logStatus();

				// On an ECU already flagged for this use case, both the Aqua logging and the
				// diogenes-name check below are skipped, so execution goes on to the valid-data
				// step even with an invalid name.
				if (context.hasInvalidRedocDataFor(ecu, REDOC_USECASE)) {
					context.logSkipAbnormalityLoggingInvalidRedocData(diogenesName, REDOC_USECASE);
				} else {
					validatedSerialNumberData.doAqualogInvalidData(AquaDiagFunction.ASC,
							AquaProcessStep.DOCUMENT_VEHICLEDATA, serialNumberData.getDiogenesName());

					if (validatedSerialNumberData
							.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
						validatedSerialNumberData.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.DIOGENESNAME,
								AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA, "",
								"DiogenesName=" + diogenesName);
						logger.error("Skipping redocumentation because of an invalid diogenesname: " + diogenesName);
						// Sets the flag that the check above reads, so a later call for this ECU
						// skips the abnormality logging.
						context.setIdenfifiedInvalidRedocDataFor(ecu, REDOC_USECASE);
						// Leaves before anything is added to the request and before the ECU is
						// marked as succeeded.
						return;
					}
				}
			}

			// Fields are filtered one by one in addRequestDataIfValid, so partly invalid data
			// still contributes its valid keys here.
			if (validatedSerialNumberData.checkValidationData(true)) {
				logger.debug("Serialnumber has valid data which are now added to redocumentation data.");
				addRequestDataIfValid(redocEcuRequestBuilder, serialNumberData, validatedSerialNumberData);
				// Set after addRequestDataIfValid returns, even if it skipped all four fields.
				context.setRedocumentationSucceededFor(ecu, REDOC_USECASE);

				logger.info(String.format(
						"Serialnumber has valid data which was added to redocumentation data. for Ecu %s - %s",
						serialNumberData.getDiogenesName(), REDOC_USECASE.name()));
			}

		} else {
			logger.info("Serialnumber redocumentation skipped because no Serialnumber could be read.");
		}
	}

	/**
	 * Each of the four fields (serial number, hardware part number, manufacturer number, assembly
	 * date) is handled on its own. A field goes into the request only when both its value and its
	 * valid validation entry exist; otherwise a warning is logged and the next field is still
	 * tried. Example: when getHwSnr gave null but the serial number passed validation, only the
	 * serial number path can set a value for those two keys.
	 */
	private static void addRequestDataIfValid(RedocEcuRequestBuilder redocEcuRequestBuilder,
			SerialNumberData serialNumberData, RedocumentationValidationDataContainer validationData) {

		Optional<String> serialNumber = serialNumberData.getSerialNumber();
		Optional<RedocumentationValidationData> serialNumberValidationData = validationData
				.getValidValidationData4Key(RedocumentationRequestKey.SERIAL_NUMBER);

		if (Optionals.arePresent(serialNumber, serialNumberValidationData)) {
			redocEcuRequestBuilder.serialNumber(serialNumber.get());
		} else {
			logger.warn("Serialnumber missing or invalid, skipped adding to redocumentation request");
		}

		Optional<String> hardwarePartNumber = serialNumberData.getHardwarePartNumber();
		Optional<RedocumentationValidationData> hardwarePartNumberValidationData = validationData
				.getValidValidationData4Key(RedocumentationRequestKey.HARDWARE_PARTNUMBER);

		if (Optionals.arePresent(hardwarePartNumber, hardwarePartNumberValidationData)) {

			redocEcuRequestBuilder.hardwarePartnumber(hardwarePartNumber.get());
		} else {
			logger.warn("HardwarePartnumber missing or invalid, skipped adding to redocumentation request");
		}

		Optional<String> manufacturerNumber = serialNumberData.getManufacturerNumber();
		Optional<RedocumentationValidationData> manufacturerNumberValidationData = validationData
				.getValidValidationData4Key(RedocumentationRequestKey.MANUFACTURER_NUMBER);

		if (Optionals.arePresent(manufacturerNumber, manufacturerNumberValidationData)) {

			redocEcuRequestBuilder.manufacturerNumber(manufacturerNumber.get());
		} else {
			logger.warn("ManufacturerNumber missing or invalid, skipped adding to redocumentation request");
		}

		Optional<String> assemblyDate = serialNumberData.getAssemblyDate();
		Optional<RedocumentationValidationData> assemblyDateValidationData = validationData
				.getValidValidationData4Key(RedocumentationRequestKey.ASSEMBLY_DATE);

		if (Optionals.arePresent(assemblyDate, assemblyDateValidationData)) {

			redocEcuRequestBuilder.assemblyDate(assemblyDate.get());
		} else {
			logger.warn("AssemblyDate missing or invalid, skipped adding to redocumentation request");
		}

	}

	private SerialNumberData createSerialNumberData(IEcuBl ecu, SerialNumberEcuInfo serialNumberInfo)
			throws ControlFlowException, EcuBlServiceException {
		String diogenesName = context.getDiogenesNameForRedoc(ecu);

		// Manufacturer number and assembly date come as Optionals from the ECU info and are turned
		// into nullable strings here; the serial number is taken as a plain string.
		String herstellerNummer = serialNumberInfo.getManufacturerNumber().orElse(null);
		String herstellDatum = serialNumberInfo.getAssemblyDate().orElse(null);

		String serialNumber = serialNumberInfo.getSerialNumber();
		// Can be null when the ECU context could not be read, which then reaches SerialNumberData
		// as a missing part number.
		String hardwarePartnumber = getHwSnr(ecu);

		return new SerialNumberData(diogenesName, hardwarePartnumber, serialNumber, herstellerNummer, herstellDatum);
	}

	private String getHwSnr(IEcuBl ecu) {
		try {
			// EcuContextException is logged and turned into null, so a missing part number does
			// not stop the serial number redoc.
			return context.getMbSnr(ecu);
		} catch (EcuContextException e) {
			logger.error("Hardware partnumber could not be read beacuse ecu context could not be accessed.", e);
		}
		return null;
	}
}
