/*
 * Looks up the hardware part number and serial number of one ECU in the extended vehicle
 * information and writes both to the response folder. execute reads the VIN and the Diogenes name
 * from the request folder. It queries the backend with that VIN exactly as read, without
 * consulting any vehicle FIN. It then writes values for every ECU whose name matches. Read
 * failures throw an IbBackendException tagged GET_SERIALNUMBER, while write failures are only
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
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

class GetSerialNumber {

	private static final IBProtocol logger = IBProtocol.getLogger(GetSerialNumber.class);

	void execute(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder) throws IbBackendException {
		// The VIN is read before the name, so when both are missing the exception names vin.
		final String vin = getVin(requestFolder);
		final String diogenesName = getDiogenesName(requestFolder);
		final BackendResponseData.GetExtendedVehicleInfoResponse response = executeBackendUsecase(vin);
		// All matching ECUs are written. A later match overwrites the earlier values, and no match
		// leaves the response folder as it was.
		for (final BackendCommons.IEcuResponseType ecu : response.getEcus()) {
			if (ecu.getDiogenesName().equals(diogenesName)) {
				setResponseValues(responseFolder, ecu);
			}
		}
	}

	private BackendResponseData.GetExtendedVehicleInfoResponse executeBackendUsecase(final String fin) throws IbBackendException {
		GetExtendedVehicleInfoConvenience backendUsecase = new GetExtendedVehicleInfoConvenience(fin);
		BackendResponseData.GetExtendedVehicleInfoResponse response = backendUsecase.execute();
		return response;
	}

	private void setResponseValues(IbAsccResponseFolder responseFolder, final BackendCommons.IEcuResponseType ecu) {
		// Each write is attempted on its own, so a failed part number write still lets the serial
		// number be written.
		setValueToVariable(responseFolder, "HW Sachnummer", ecu.getHardwarePartNumber());
		setValueToVariable(responseFolder, "Seriennummer", ecu.getSerialNumber());
	}

	private String getDiogenesName(IbAsccRequestFolder requestFolder) throws IbBackendException {
		try {
			return IndiaAccessWithRelativePath.readString(requestFolder, "Diogenes Name");
		} catch (IndiaAccessException e) {
			throw IbBackendExceptionBuilder.byDefinition(Usecase.GET_SERIALNUMBER, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo("Diogenes Name").withThrowable(e).build();
		}
	}

	private String getVin(IbAsccRequestFolder requestFolder) throws IbBackendException {
		try {
			return IndiaAccessWithRelativePath.readString(requestFolder, "vin");
		} catch (IndiaAccessException e) {
			throw IbBackendExceptionBuilder.byDefinition(Usecase.GET_SERIALNUMBER, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo("vin").withThrowable(e).build();
		}
	}

	private void setValueToVariable(IbAsccResponseFolder responseFolder, String propertyName, String val) {
		try {
			IndiaAccessWithRelativePath.writeString(responseFolder, propertyName, val);
		} catch (IndiaAccessException e) {
			// Logs the property name and the value that could not be written, then carries on
			// without throwing.
			logger.error(String.format("Failed setting '%s' to '%s'", propertyName, val), e);
		}
	}

}
