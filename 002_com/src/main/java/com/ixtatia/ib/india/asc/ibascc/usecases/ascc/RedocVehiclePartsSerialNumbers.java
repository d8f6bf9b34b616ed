/*
 * Sends the serial number, object number and VPD identifier of one vehicle part as a
 * redocumentation request for the DO_REDOC_VEHICLE_PARTS_SERIALNUMBERS use case. process reads the
 * VIN from the folder and wraps the three part values in PartData. It then places PartData,
 * together with the chosen vehicle number, in a RedocVehiclePartsSerialNumberData. Any validation
 * failure throws an IbBackendException with E0030 instead of being logged and sent. On success the
 * AuthorRoutine task step is added to the data object itself, and that object is sent without an
 * ECU request builder.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderAsync;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.PartData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocVehiclePartsSerialNumberData;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

//Redocumentation for Vehicle Parts Serial Numbers
//

class RedocVehiclePartsSerialNumbers extends RedocBase {

	private static final IBProtocol logger = IBProtocol.getLogger(RedocVehiclePartsSerialNumbers.class);

	/**
	 * Vehicle identifier from the vehicle; determineFinToUse weighs it against the folder's "VIN"
	 * value.
	 */
	private final String finFromVehicle;

	RedocVehiclePartsSerialNumbers(final String finFromVehicle) {
		this.finFromVehicle = finFromVehicle;
	}

	void process(final IbAsccRequestFolder requestFolder) throws IbBackendException {

		final Constants.Ascc.General.Request.SendStrategy sendStrategy = getIndiaSendStrategyEnumerationValue(requestFolder, "Send strategy", Constants.Ascc.General.Request.SendStrategy.STOREINCACHE);

		// The VIN is read straight from the folder by its identifier, not through
		// getIndiaStringValue as the other inputs are.
		final String vinFromFolder = requestFolder.getStringValueForIdentifier("VIN");
		final String vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, vinFromFolder);
		
		// Task Source Input
		final String serialNumber = getIndiaStringValue(requestFolder, "SerialNumber");
		final String objectNumber = getIndiaStringValue(requestFolder, "ObjectNumber");
		final String vpdIdent = getIndiaStringValue(requestFolder, "VpdIdent");

		final PartData partData = createPartData(
				serialNumber, 
				objectNumber, 
				vpdIdent);

		logger.debug("Preparing redocumentation for VehiclePartsSerialNumbers");

		// The provider is bound to this use case as well as the vin, unlike the ECU-based requests
		// that pass only the vin.
		final RedocumentationProviderAsync redocProvider = new RedocumentationProviderFactory(Usecase.DO_REDOC_VEHICLE_PARTS_SERIALNUMBERS, vin).buildAsync();
		final RedocumentationDataValidator dataValidator = super.getDataValidator();

		final RedocVehiclePartsSerialNumberData redocVehiclePartsSerialNumberData = new RedocVehiclePartsSerialNumberData(
				vin, 
				partData
			);
		final RedocumentationValidationDataContainer validatedRedocVehiclePartsSerialNumberData 
			= dataValidator.validate(redocVehiclePartsSerialNumberData);

		// Any invalid value fails the whole call: its status is logged, then the exception is
		// thrown, and nothing is sent.
		if(!validatedRedocVehiclePartsSerialNumberData.isValid()) {
			validatedRedocVehiclePartsSerialNumberData.logStatus();
			throw IbBackendExceptionBuilder.byDefinition(Usecase.DO_REDOC_VEHICLE_PARTS_SERIALNUMBERS, BackendErrorCodeDefinition.E0030)
				.withAdditionalInfo("Invalid request value")
				.build();
		}

		logger.info("Starting " + RedocVehiclePartsSerialNumbers.class.getSimpleName());

		final ServiceJobTaskStep taskStep = ServiceJobTaskStep.AuthorRoutine;

		logger.debug("Setting task step as: " + taskStep);
		// The task step is added after validation, so the validator sees the data without it.
		redocVehiclePartsSerialNumberData.addTaskStep(taskStep);

		redocProvider.sendRequestData(sendStrategy, redocVehiclePartsSerialNumberData);
	}

	/**
	 * Passes the three values to PartData in the order serial number, object number, VPD
	 * identifier.
	 */
	private PartData createPartData(
			final String serialNumber,
			final String objectNumber,
			final String vpdIdent) {
		return new PartData(
				serialNumber, 
				objectNumber, 
				vpdIdent);
	}
}
