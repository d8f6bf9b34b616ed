/*
 * Sends the serial-number data of one ECU as a redocumentation request: hardware part number,
 * serial number, manufacturer number and assembly date. The folder-based process reads these
 * values, trims the serial and calls the public process with an empty additional-components map.
 * The public process validates a SerialNumberData and aborts only on an invalid diogenes name.
 * Otherwise it puts each field on the request builder only when the value and valid validation
 * data for its key are both found. Any additional components and the AuthorRoutine task step
 * complete the request before it goes to the async provider.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Optionals;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderAsync;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.SerialNumberData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequest;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationData;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Optional;

//Redocumentation for Backends: Serial Number
//

public class RedocSerialNumber extends RedocBase {

	private static final IBProtocol logger = IBProtocol.getLogger(RedocSerialNumber.class);

	/**
	 * Vehicle identifier from the vehicle; determineFinToUse weighs it against the "vin" value of
	 * the request.
	 */
	private final String finFromVehicle;

	public RedocSerialNumber(final String finFromVehicle) {
		this.finFromVehicle = finFromVehicle;
	}

	void process(final IbAsccRequestFolder requestFolder) throws IbBackendException {
		final Constants.Ascc.General.Request.SendStrategy sendStrategy = getIndiaSendStrategyEnumerationValue(
				requestFolder, "Send strategy", Constants.Ascc.General.Request.SendStrategy.STOREINCACHE);
		final String vinFromRequest = getIndiaStringValue(requestFolder, "vin");
		final String vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, vinFromRequest);
		final String diogenesName = getIndiaStringValue(requestFolder, "Diogenes Name");
		final String hwSnr = getIndiaStringValue(requestFolder, "HW Sachnummer");
		final String herstellerNr = getIndiaStringValue(requestFolder, "Hersteller Nummer");
		final String herstellDatum = getIndiaStringValue(requestFolder, "Hersteller Datum");
		// Only the serial number is trimmed; if the lookup returns null, trim throws a
		// NullPointerException before anything is sent.
		final String serienNr = getIndiaStringValue(requestFolder, "Seriennummer").trim();

		// The map stays empty, so on this path the public process never adds additional
		// components.
		final Map<String, String> additionalComponents = Maps.newHashMap();

		process(sendStrategy, vin, diogenesName, hwSnr, herstellerNr, herstellDatum, serienNr, additionalComponents);
	}

	/**
	 * Callers may pass their own additionalComponents; a non-empty map is attached to the request
	 * even when no serial-number field passes validation.
	 */
	public void process(final Constants.Ascc.General.Request.SendStrategy sendStrategy, final String vin,
			final String diogenesName, final String hwSnr, final String herstellerNr, final String herstellDatum,
			final String serienNr, final Map<String, String> additionalComponents) throws IbBackendException {

		logger.debug("Preparing redocumentation for VIN: " + vin + " and DiogenesName: " + diogenesName);

		final SerialNumberData serialNumberData = new SerialNumberData(
				diogenesName, 
				hwSnr, 
				serienNr, 
				herstellerNr, 
				herstellDatum
			);

		final RedocumentationProviderAsync redocProvider = new RedocumentationProviderFactory(vin).buildAsync();
		final RedocumentationDataValidator dataValidator = super.getDataValidator();
		final RedocumentationValidationDataContainer validatedSerialNumberData = dataValidator
				.validate(serialNumberData);

		// The builder is created up front because the fields are added to it one by one, depending
		// on validation.
		final RedocEcuRequestBuilder redocEcuRequestBuilder = RedocEcuRequestBuilder.create(diogenesName);

		// checkValidationData(false) and checkValidationData(true) are tested independently:
		// unless this block returns on an invalid diogenes name, the second check is still
		// evaluated below.
		if (validatedSerialNumberData.checkValidationData(false)) {
			validatedSerialNumberData.doAqualogInvalidData(AquaDiagFunction.ASC,
					AquaProcessStep.DOCUMENT_VEHICLEDATA, diogenesName);
			validatedSerialNumberData.logStatus();

			// Important: Redocumentation is aborted and is not processed further if an
			// invalid diogenesname has been determined.
			if (validatedSerialNumberData.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
				// The abnormality entry carries the rejected name as "DiogenesName=<name>".
				final String prefixDiogenesName = "DiogenesName=";
				validatedSerialNumberData.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.DIOGENESNAME, AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA, "", prefixDiogenesName + diogenesName);
				logger.error("Skipping redocumentation because of an invalid diogenesname: " + diogenesName);
				return;
			}

		}

		if (validatedSerialNumberData.checkValidationData(true)) {
			logger.debug("Serialnumber has valid data which are now added to redocumentation data.");
			// Adds only the fields that individually passed validation; the rest are left off the
			// request.
			addRequestDataIfValid(redocEcuRequestBuilder, serialNumberData, validatedSerialNumberData);
		}

		// An empty map is not handed to the builder at all.
		if (!additionalComponents.isEmpty()) {
			redocEcuRequestBuilder.additionalComponents(additionalComponents);
		}

		final RedocEcuRequest redocEcuRequest = redocEcuRequestBuilder //
				.taskStep(ServiceJobTaskStep.AuthorRoutine) //
				.build();

		redocProvider.sendRequestData(sendStrategy, redocEcuRequest);
	}

	/**
	 * Each of the four fields follows the same rule: it is set on the builder only when
	 * Optionals.arePresent accepts both the value and its entry from getValidValidationData4Key;
	 * otherwise a warning is logged and the field stays unset. Example: a present serial number
	 * with no valid SERIAL_NUMBER entry is skipped, while the hardware part number, manufacturer
	 * number and assembly date are still checked and may be added, since one failing field does
	 * not affect the others.
	 */
	@SuppressWarnings("unchecked")
	private static void addRequestDataIfValid(final RedocEcuRequestBuilder redocEcuRequestBuilder,
			final SerialNumberData serialNumberData, final RedocumentationValidationDataContainer validationData) {

		final Optional<String> serialNumber = serialNumberData.getSerialNumber();
		final Optional<RedocumentationValidationData> serialNumberValidationData = validationData
				.getValidValidationData4Key(RedocumentationRequestKey.SERIAL_NUMBER);

		if (Optionals.arePresent(serialNumber, serialNumberValidationData)) {
			redocEcuRequestBuilder.serialNumber(serialNumber.get());
		} else {
			logger.warn("Serialnumber missing or invalid, skipped adding to redocumentation request");
		}

		final Optional<String> hardwarePartNumber = serialNumberData.getHardwarePartNumber();
		final Optional<RedocumentationValidationData> hardwarePartNumberValidationData = validationData
				.getValidValidationData4Key(RedocumentationRequestKey.HARDWARE_PARTNUMBER);

		if (Optionals.arePresent(hardwarePartNumber, hardwarePartNumberValidationData)) {
			redocEcuRequestBuilder.hardwarePartnumber(hardwarePartNumber.get());
		} else {
			logger.warn("HardwarePartnumber missing or invalid, skipped adding to redocumentation request");
		}

		final Optional<String> manufacturerNumber = serialNumberData.getManufacturerNumber();
		final Optional<RedocumentationValidationData> manufacturerNumberValidationData = validationData
				.getValidValidationData4Key(RedocumentationRequestKey.MANUFACTURER_NUMBER);

		if (Optionals.arePresent(manufacturerNumber, manufacturerNumberValidationData)) {
			redocEcuRequestBuilder.manufacturerNumber(manufacturerNumber.get());
		} else {
			logger.warn("ManufacturerNumber missing or invalid, skipped adding to redocumentation request");
		}

		final Optional<String> assemblyDate = serialNumberData.getAssemblyDate();
		final Optional<RedocumentationValidationData> assemblyDateValidationData = validationData
				.getValidValidationData4Key(RedocumentationRequestKey.ASSEMBLY_DATE);

		if (Optionals.arePresent(assemblyDate, assemblyDateValidationData)) {
			redocEcuRequestBuilder.assemblyDate(assemblyDate.get());
		} else {
			logger.warn("AssemblyDate missing or invalid, skipped adding to redocumentation request");
		}
	}
}
