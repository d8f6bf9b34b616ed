/*
 * Reads the VIN from the request, fetches extended vehicle information for it through
 * GetExtendedVehicleInfoConvenience, and copies the identifier and part number of each major
 * assembly into the response folder. Aggregates are matched by type and typeOf. The engine, six
 * electric motors and eight high-voltage batteries each go into their own named sub-folder, and
 * the transmission goes to the top level of the response. Transfer case, front axle transmission,
 * steering, frame and axle numbers come straight from fields of the backend response. Only an
 * unreadable VIN throws. A missing aggregate is logged at info and a failed folder lookup or write
 * at error, so the response can end up partly filled.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.GetExtendedVehicleInfoConvenience;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetExtendedVehicleInfoResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IAggregateResponseType;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;

import java.util.List;
import java.util.Optional;

class GetVehicleMajorAssemblies {

	private static final IBProtocol logger = IBProtocol.getLogger(GetVehicleMajorAssemblies.class);

	/**
	 * The VIN is read first, so a request without one fails before the backend is called.
	 */
	void execute(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder) throws IbBackendException {
		String vin = getVin(requestFolder);
		GetExtendedVehicleInfoResponse response = executeBackendUsecase(vin);
		setResponseValues(responseFolder, response);
	}

	private GetExtendedVehicleInfoResponse executeBackendUsecase(String vin) throws IbBackendException {
		GetExtendedVehicleInfoConvenience backendUsecase = new GetExtendedVehicleInfoConvenience(vin);
		return backendUsecase.execute();
	}

	/**
	 * Each call passes, in order: the target sub-folder name, the aggregate type, the expected
	 * typeOf, and the entry names for the aggregate id and part number.
	 */
	private void setResponseValues(IbAsccResponseFolder responseFolder, GetExtendedVehicleInfoResponse response) {
		List<IAggregateResponseType> aggregates = response.getAggregates();
		// The engine passes an empty typeOf, which matches aggregates whose typeOf is null or ""
		// (see checkTypeOf).
		determineAggregateAndSetDataToFolder(responseFolder, aggregates, "Engine", "engine", "", "EngineNumber", "EngineObjectNumber");
		// All electric motors share type "electroEngine" and differ only by typeOf. For example,
		// the aggregate with typeOf "eEngine3" fills folder "ElectricMotor3" with
		// ElectricMotorNumber3 and ObjectNumberForElectricMotor3.
		determineAggregateAndSetDataToFolder(responseFolder, aggregates, "ElectricMotor1", "electroEngine", "eEngine1", "ElectricMotorNumber1", "ObjectNumberForElectricMotor1");
		determineAggregateAndSetDataToFolder(responseFolder, aggregates, "ElectricMotor2", "electroEngine", "eEngine2", "ElectricMotorNumber2", "ObjectNumberForElectricMotor2");
		determineAggregateAndSetDataToFolder(responseFolder, aggregates, "ElectricMotor3", "electroEngine", "eEngine3", "ElectricMotorNumber3", "ObjectNumberForElectricMotor3");
		determineAggregateAndSetDataToFolder(responseFolder, aggregates, "ElectricMotor4", "electroEngine", "eEngine4", "ElectricMotorNumber4", "ObjectNumberForElectricMotor4");
		determineAggregateAndSetDataToFolder(responseFolder, aggregates, "ElectricMotor5", "electroEngine", "eEngine5", "ElectricMotorNumber5", "ObjectNumberForElectricMotor5");
		determineAggregateAndSetDataToFolder(responseFolder, aggregates, "ElectricMotor6", "electroEngine", "eEngine6", "ElectricMotorNumber6", "ObjectNumberForElectricMotor6");
		// Batteries follow the same scheme with type "highVoltageBattery" and typeOf
		// "highVoltageBat1" through "highVoltageBat8".
		determineAggregateAndSetDataToFolder(responseFolder, aggregates, "HighVoltageBattery1", "highVoltageBattery", "highVoltageBat1", "HighVoltageBatteryNumber1", "ObjectNumberForHighVoltageBattery1");
		determineAggregateAndSetDataToFolder(responseFolder, aggregates, "HighVoltageBattery2", "highVoltageBattery", "highVoltageBat2", "HighVoltageBatteryNumber2", "ObjectNumberForHighVoltageBattery2");
		determineAggregateAndSetDataToFolder(responseFolder, aggregates, "HighVoltageBattery3", "highVoltageBattery", "highVoltageBat3", "HighVoltageBatteryNumber3", "ObjectNumberForHighVoltageBattery3");
		determineAggregateAndSetDataToFolder(responseFolder, aggregates, "HighVoltageBattery4", "highVoltageBattery", "highVoltageBat4", "HighVoltageBatteryNumber4", "ObjectNumberForHighVoltageBattery4");
		determineAggregateAndSetDataToFolder(responseFolder, aggregates, "HighVoltageBattery5", "highVoltageBattery", "highVoltageBat5", "HighVoltageBatteryNumber5", "ObjectNumberForHighVoltageBattery5");
		determineAggregateAndSetDataToFolder(responseFolder, aggregates, "HighVoltageBattery6", "highVoltageBattery", "highVoltageBat6", "HighVoltageBatteryNumber6", "ObjectNumberForHighVoltageBattery6");
		determineAggregateAndSetDataToFolder(responseFolder, aggregates, "HighVoltageBattery7", "highVoltageBattery", "highVoltageBat7", "HighVoltageBatteryNumber7", "ObjectNumberForHighVoltageBattery7");
		determineAggregateAndSetDataToFolder(responseFolder, aggregates, "HighVoltageBattery8", "highVoltageBattery", "highVoltageBat8", "HighVoltageBatteryNumber8", "ObjectNumberForHighVoltageBattery8");
		// The transmission is the only aggregate written directly into the response folder rather
		// than into a sub-folder.
		determineAggregateAndSetDataToValues(responseFolder, aggregates, "transmission", "", "TransmissionNumber", "TransmissionObjectNumber");

		// These values are copied from top-level response fields without any aggregate lookup, and
		// each write that fails is only logged.
		setValueToVariable(responseFolder, "AwdTransferCaseSerialNumber", response.getTransferCaseSerialNo());
		setValueToVariable(responseFolder, "TransferCaseObjectNumber", response.getTransferCaseObjectNo());
		setValueToVariable(responseFolder, "AwdFrontAxleTransmissionNumber", response.getAwdFrontAxleTransmissionNumber());
		setValueToVariable(responseFolder, "AwdFrontAxleTransmissionObjectNumber", response.getAwdFrontAxleTransmissionObjectNumber());
		setValueToVariable(responseFolder, "SteeringNumber", response.getSteeringNumber());
		setValueToVariable(responseFolder, "SteeringObjectNumber", response.getSteeringObjectNumber());
		setValueToVariable(responseFolder, "FrameTypeIntegralSupportNumber", response.getFrameTypeIntegralSupportNumber());
		setValueToVariable(responseFolder, "FrameTypeIntegralSupportObjectNumber", response.getFrameTypeIntegralSupportObjectNumber());
		setValueToVariable(responseFolder, "LeftFrontAxleNumber", response.getLeftFrontAxleNumber());
		setValueToVariable(responseFolder, "RightFrontAxleNumber", response.getRightFrontAxleNumber());
		setValueToVariable(responseFolder, "RearAxleNumber", response.getRearAxleNumber());
	}

	/**
	 * Writes into a sub-folder only when an aggregate matches; the first match in list order wins,
	 * so later aggregates with the same type and typeOf are ignored.
	 */
	private void determineAggregateAndSetDataToFolder(IbAsccResponseFolder responseFolder, List<IAggregateResponseType> aggregates, String indiaFoldername, String engineType, String typeOf, String engineId, String enginePartnumber) {
		Optional<IAggregateResponseType> aggregateOpt = aggregates.stream()
				.filter(aggregate -> aggregate.getType().equals(engineType) && checkTypeOf(aggregate.getTypeOf(), typeOf))
				.findFirst();

		if (aggregateOpt.isPresent()) {
			setAggregateValues(responseFolder, indiaFoldername, engineId, enginePartnumber, aggregateOpt.get());
		} else {
			logger.info("No aggregate item found for engineType=" + engineType + " and typeOf=" + typeOf);
		}
	}

	/**
	 * Uses the same first-match rule as the folder variant, but writes the id and part number as
	 * entries of the response folder itself.
	 */
	private void determineAggregateAndSetDataToValues(IbAsccResponseFolder responseFolder, List<IAggregateResponseType> aggregates, String aggregateType, String typeOf, String aggregateId, String aggregatePartnumber) {
		Optional<IAggregateResponseType> aggregateOpt = aggregates.stream()
				.filter(aggr -> aggr.getType().equals(aggregateType) && checkTypeOf(aggr.getTypeOf(), typeOf))
				.findFirst();

		if (aggregateOpt.isPresent()) {
			setValueToVariable(responseFolder, aggregateId, aggregateOpt.get().getId());
			setValueToVariable(responseFolder, aggregatePartnumber, aggregateOpt.get().getPartNumber());
		} else {
			logger.info("No aggregate item found for aggregateType=" + aggregateType + " and typeOf=" + typeOf);
		}
	}

	/**
	 * An empty expected typeOf matches a null aggregate typeOf; every other case needs an exact
	 * match. For example, (null, "") gives true, ("eEngine2", "eEngine2") gives true, and (null,
	 * "eEngine1") gives false. The expected typeOf must not be null, which holds because every
	 * caller passes a literal.
	 */
	private boolean checkTypeOf(String aggregateTypeOf, String typeOf) {
		if (aggregateTypeOf == null && typeOf.isEmpty()) {
			return true;
		}

		return typeOf.equals(aggregateTypeOf);
	}

	/**
	 * If the named sub-folder is not found, the error is logged and neither value is written.
	 */
	private void setAggregateValues(IbAsccResponseFolder responseFolder, String indiaFoldername, String aggregateId, String aggregatePartnumber, IAggregateResponseType aggregateType) {
		try {
			SimpleInternalFolder folder = IndiaAccessWithRelativePath.getFolder(responseFolder, indiaFoldername);
			setValueToVariable(folder, aggregateId, aggregateType.getId());
			setValueToVariable(folder, aggregatePartnumber, aggregateType.getPartNumber());
		} catch (IndiaAccessException e) {
			logger.error("Folder: " + indiaFoldername + " is not available in response folder of IBAsccTactic.", e);
		}
	}

	/**
	 * An unreadable VIN is the only case that stops execute, reported as E0023 under
	 * GET_VEHICLE_MAJOR_ASSEMBLIES.
	 */
	private String getVin(IbAsccRequestFolder requestFolder) throws IbBackendException {
		try {
			return IndiaAccessWithRelativePath.readString(requestFolder, "VIN");
		} catch (IndiaAccessException e) {
			throw IbBackendExceptionBuilder
					.byDefinition(Usecase.GET_VEHICLE_MAJOR_ASSEMBLIES, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo("VIN").withThrowable(e).build();
		}
	}

	/**
	 * Writes into a sub-folder. Failures are logged rather than thrown, so the remaining writes
	 * still happen.
	 */
	private void setValueToVariable(SimpleInternalFolder folder, String propertyName, String val) {
		try {
			IndiaAccessWithRelativePath.writeString(folder, propertyName, val);
		} catch (IndiaAccessException e) {
			logger.error(String.format("Failed setting '%s' to '%s'", propertyName, val), e);
		}
	}

	/**
	 * The response-folder overload; like the sub-folder version, it logs a failure and continues.
	 */
	private void setValueToVariable(IbAsccResponseFolder responseFolder, String propertyName, String val) {
		try {
			IndiaAccessWithRelativePath.writeString(responseFolder, propertyName, val);
		} catch (IndiaAccessException e) {
			logger.error(String.format("Failed setting '%s' to '%s'", propertyName, val), e);
		}
	}
}
