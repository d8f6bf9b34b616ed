/*
 * Reads seven inputs for a key calculation from the request folder, passes them to the
 * KeyCalculation backend use case and writes the returned key to the response entry "Key". Values
 * flow through fields: readRequestData fills the request fields, execBackendUsecase sets
 * responseKey, and writeResponseData writes it, so the three must run in that order. The vehicle
 * identifier is chosen by IbAsccTacticUtil.determineFinToUse from the identifier given at
 * construction and the request entry "Vin". Every request entry is required and raises code "0001"
 * when missing; a failed key write raises E0023.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.KeyCalculation;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.BaseBackendTacticUsecase;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

class KeyCalculationTactic extends BaseBackendTacticUsecase {
	/**
	 * Use case identity attached to every exception this tactic raises.
	 */
	private static final Usecase usecase = BackendRequestData.KeyCalculationRequestData.usecase;
	private static final IBProtocol logger = IBProtocol.getLogger(KeyCalculationTactic.class);
	private final String finFromVehicle;
	private final IbAsccRequestFolder requestFolder;
	private final IbAsccResponseFolder responseFolder;
	/**
	 * Request fields up to series stay null until readRequestData has run.
	 */
	private String vin;
	private String diogenesName;
	private String ecuVariant;
	private String accessType;
	private String seed;
	private String category;
	private String series;
	/**
	 * Set by execBackendUsecase from the use case's key and read only by writeResponseData.
	 */
	private String responseKey;

	public KeyCalculationTactic(String finFromVehicle, IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder) {
		this.finFromVehicle = finFromVehicle;
		this.requestFolder = requestFolder;
		this.responseFolder = responseFolder;
	}

	@Override
	protected void readRequestData() throws IbBackendException {
		// Entries are read in this order and the first missing one throws, so later fields stay
		// unset.
		String vinFromRequest = this.getStringVariable(requestFolder, "Vin");
		vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, vinFromRequest);
		diogenesName = this.getStringVariable(requestFolder, "Diogenes Name");
		ecuVariant = this.getStringVariable(requestFolder, "Ecu Variant");
		// The integer is rendered in decimal and padded to two characters: 7 becomes "7" then
		// "07", 12 stays "12", and 123 stays "123".
		accessType = this.assureTwoDigits(this.getIntegerVariableAsString(requestFolder, "Access Type"));
		seed = this.getStringVariable(requestFolder, "Seed");
		category = this.getStringVariable(requestFolder, "Category");
		series = this.getStringVariable(requestFolder, "Series");
	}

	@Override
	protected void execBackendUsecase() throws IbBackendException {
		// Arguments are positional strings, so their order must match the KeyCalculation
		// constructor.
		KeyCalculation backendUsecase = new KeyCalculation(vin, diogenesName, ecuVariant, accessType, seed, category, series);
		backendUsecase.execute();
		// The key is read only after execute.
		responseKey = backendUsecase.getKey();
	}

	@Override
	public void writeResponseData() throws IbBackendException {
		try {
			IndiaAccessWithRelativePath.writeString(responseFolder, "Key", responseKey);
		} catch (IndiaAccessException e) {
			String log_message = "Object not found! (Response folder 'Key')";
			logger.error(log_message, e);
			// A failed write is reported as E0023 with the log text as additional info.
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023).withAdditionalInfo(log_message).build();
		}
	}

	/**
	 * Prefixes a single-character string with '0', so that e.g. access type "7" becomes "07".
	 * 
	 * @param string the value to pad, may be null
	 * @return the padded value, or the input unchanged if it is null or not one character long
	 */
	private String assureTwoDigits(String string) {
		String twoDigitString = string;
		if ((string != null) && (string.length() == 1)) {
			twoDigitString = "0" + string;
		}
		return twoDigitString;
	}

	private String getStringVariable(IbAsccRequestFolder requestFolder, String varName) throws IbBackendException {

		try {
			return IndiaAccessWithRelativePath.readString(requestFolder, varName);
		} catch (IndiaAccessException e) {
			// Builds e.g. "Object not found! (Request folder 'Seed')" for the log and the
			// exception message.
			String log_message = "Object not found! (Request folder '" + varName + "')";
			logger.error(log_message);
			throw IbBackendExceptionBuilder.byCode(usecase, "0001").withSource("IbAsccTactic")
					.withMessage("<" + this.getClass().getName() + "> " + log_message)
					.withThrowable(e).build();
		}
	}

	private String getIntegerVariableAsString(IbAsccRequestFolder requestFolder, String varName) throws IbBackendException {

		try {
			int intVal = IndiaAccessWithRelativePath.readInteger(requestFolder, varName);
			// String.valueOf gives no leading zeros, which is why the caller pads the result with
			// assureTwoDigits.
			return String.valueOf(intVal);
		} catch (IndiaAccessException e) {
			String log_message = "Object not found! (Request folder '" + varName + "')";
			logger.error(log_message);
			throw IbBackendExceptionBuilder.byCode(usecase, "0001").withSource("IbAsccTactic")
					.withMessage("<" + this.getClass().getName() + "> " + log_message)
					.withThrowable(e).build();
		}
	}
}
