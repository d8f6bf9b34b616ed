/*
 * Fetches a radio code for one vehicle component from the backend and writes the PIN, VIN and FIN
 * of the answer to the response folder. readRequestData resolves the VIN through determineFinToUse
 * and reads the Diogenes name and serial number. execBackendUsecase passes all three values to
 * GetRadioCode and keeps the whole response. writeResponseData reads from that response, so the
 * other two methods must have run first. Each read or write failure becomes an IbBackendException
 * with code E0023.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.GetRadioCode;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.BaseBackendTacticUsecase;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

class GetRadioCodeTactic extends BaseBackendTacticUsecase {
	private final static Usecase usecase = BackendRequestData.GetRadioCodeRequestData.usecase;
	private final static IBProtocol logger = IBProtocol.getLogger(GetRadioCodeTactic.class);

	private final String finFromVehicle;
	private final IbAsccRequestFolder requestFolder;
	private final IbAsccResponseFolder responseFolder;

	// Request data:
	private String vin;
	/**
	 * Read along with vin and serialNumber in readRequestData; these three are the only inputs of
	 * the backend call.
	 */
	private String diogenesName;
	private String serialNumber;
	// Response data:
	private BackendResponseData.GetRadioCodeResponse response;

	public GetRadioCodeTactic(final String finFromVehicle, final IbAsccRequestFolder requestFolder,
			final IbAsccResponseFolder responseFolder) {
		this.finFromVehicle = finFromVehicle;
		this.requestFolder = requestFolder;
		this.responseFolder = responseFolder;
	}

	@Override
	protected void readRequestData() throws IbBackendException {
		final String vinFromRequest = getIndiaStringValue(requestFolder, "Vin");
		this.vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, vinFromRequest);

		this.diogenesName = getIndiaStringValue(requestFolder, "Diogenes Name");
		this.serialNumber = getIndiaStringValue(requestFolder, "Serial Number");
	}

	@Override
	protected void execBackendUsecase() throws IbBackendException {
		GetRadioCode backendUsecase = new GetRadioCode(vin, diogenesName, serialNumber);
		// The whole response object is kept rather than single values, since writeResponseData
		// reads three fields from it.
		response = backendUsecase.execute();
	}

	@Override
	public void writeResponseData() throws IbBackendException {

		// Written in this order, and a failure stops at that variable. For example, an unwritable
		// vin leaves fin unwritten while pin is already set.
		setStringVariable(responseFolder, "pin", response.getPin());
		setStringVariable(responseFolder, "vin", response.getVin());
		setStringVariable(responseFolder, "fin", response.getFin());

	}

	private void setStringVariable(final IbAsccResponseFolder responseFolder, String variableName, String targetValue)
			throws IbBackendException {
		try {
			IndiaAccessWithRelativePath.writeString(responseFolder, variableName, targetValue);
		} catch (IndiaAccessException e) {
			// The same text is logged and attached as additional info, so the log line and the
			// exception name the same variable.
			String log_message = "Object not found! (Response folder '" + variableName + "')";
			logger.error(log_message, e);
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo(log_message).build();
		}

	}

	/**
	 * General: reading strings from ibascctactic request folder
	 *
	 * @param request
	 *            node containing the data
	 */
	private String getIndiaStringValue(IbAsccRequestFolder requestFolder, String request) throws IbBackendException {
		// The initial empty value is never returned; a read failure throws with the requested
		// variable name.
		String retValue = "";
		try {
			retValue = IndiaAccessWithRelativePath.readString(requestFolder, request);
		} catch (IndiaAccessException e) {
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023).withAdditionalInfo(request).withThrowable(e)
					.build();
		}
		return retValue;
	}

}
