/*
 * Reads a VIN and a search value from the request, fetches extended vehicle information for the
 * VIN, and looks for a part whose VPD ident equals the search value exactly. The part's serial
 * number, object number and VPD ident are written to the response together with a boolean "Found".
 * When nothing matches, the three strings are written as "" and Found as false, so all four
 * entries are written on every run. Only an unreadable request value throws; write failures are
 * logged.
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
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IPartType;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.List;
import java.util.Optional;

class GetVehiclePartsSerialNumbers {
	
	private static final IBProtocol logger = IBProtocol.getLogger(GetVehiclePartsSerialNumbers.class);

	/**
	 * Both request values are read before the backend call, so a malformed request fails early.
	 */
	void execute(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder) throws IbBackendException {
		String vin = getVin(requestFolder);
		String searchValue = getSearchValue(requestFolder);
		GetExtendedVehicleInfoResponse response = executeBackendUsecase(vin);
		setResponseValues(responseFolder, response, searchValue);
	}

	private GetExtendedVehicleInfoResponse executeBackendUsecase(String vin) throws IbBackendException {
		GetExtendedVehicleInfoConvenience backendUsecase = new GetExtendedVehicleInfoConvenience(vin);
		return backendUsecase.execute();
	}

	private void setResponseValues(IbAsccResponseFolder responseFolder, GetExtendedVehicleInfoResponse response, String searchValue) {
		List<IPartType> parts = response.getParts();
		// The comparison is exact and case-sensitive. findAny returns one match; if several parts
		// share the ident, it does not guarantee which one is chosen.
		Optional<IPartType> foundPartOpt = parts.stream()
				.filter(p -> p.getVpdIdent().equals(searchValue))
				.findAny();
		
		setPartValues(responseFolder, foundPartOpt);
	}

	private void setPartValues(IbAsccResponseFolder responseFolder, Optional<IPartType> foundPartOpt) {
		// These defaults mean a miss still overwrites all four response entries instead of leaving
		// older values in place.
		String serialNumber = "";
		String objectNumber = "";
		String vpdIdent = "";
		boolean found = false;
		
		if (foundPartOpt.isPresent()) {
			IPartType partType = foundPartOpt.get();
			serialNumber = partType.getSerialNumber();
			objectNumber = partType.getObjectNumber();
			vpdIdent = partType.getVpdIdent();
			found = true;
		}
		
		setValueToVariable(responseFolder, "SerialNumber", serialNumber);
		setValueToVariable(responseFolder, "ObjectNumber", objectNumber);
		setValueToVariable(responseFolder, "VpdIdent", vpdIdent);
		// Goes through the boolean overload, which uses writeBoolean rather than writeString.
		setValueToVariable(responseFolder, "Found", found);		
	}

	/**
	 * An unreadable "VIN" is reported as E0023 under GET_VEHICLE_PARTS_SERIALNUMBERS.
	 */
	private String getVin(IbAsccRequestFolder requestFolder) throws IbBackendException {
		try {
			return IndiaAccessWithRelativePath.readString(requestFolder, "VIN");
		} catch (IndiaAccessException e) {
			throw IbBackendExceptionBuilder
					.byDefinition(Usecase.GET_VEHICLE_PARTS_SERIALNUMBERS, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo("VIN").withThrowable(e).build();
		}
	}
	
	/**
	 * An unreadable "SearchValue" is reported the same way, with its own entry name.
	 */
	private String getSearchValue(IbAsccRequestFolder requestFolder) throws IbBackendException {
		try {
			return IndiaAccessWithRelativePath.readString(requestFolder, "SearchValue");
		} catch (IndiaAccessException e) {
			throw IbBackendExceptionBuilder
					.byDefinition(Usecase.GET_VEHICLE_PARTS_SERIALNUMBERS, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo("SearchValue").withThrowable(e).build();
		}
	}
	
	/**
	 * Write failures are logged and swallowed, so the remaining entries are still attempted.
	 */
	private void setValueToVariable(IbAsccResponseFolder responseFolder, String propertyName, String val) {
		try {
			IndiaAccessWithRelativePath.writeString(responseFolder, propertyName, val);
		} catch (IndiaAccessException e) {
			logger.error(String.format("Failed setting '%s' to '%s'", propertyName, val), e);
		}
	}
	
	/**
	 * The boolean counterpart; a failure is logged the same way.
	 */
	private void setValueToVariable(IbAsccResponseFolder responseFolder, String propertyName, boolean val) {
		try {
			IndiaAccessWithRelativePath.writeBoolean(responseFolder, propertyName, val);
		} catch (IndiaAccessException e) {
			logger.error(String.format("Failed setting '%s' to '%s'", propertyName, val), e);
		}
	}
}
