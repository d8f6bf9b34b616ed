/*
 * Builds a key calculation request from named request folder variables, sends it to the ASCC
 * business-logic service and writes the returned key into the response folder's 'Key' variable.
 * The constructor reads all inputs and builds the request, so read errors come out before execute.
 * The 'Vin' value is combined with the FIN from the vehicle through IbAsccTacticUtil, and the
 * integer access type is turned into text padded to two digits. Read failures and the write
 * failure raise different errors: reads use code 0001 with a message naming the variable, and the
 * write uses E0023.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.IndiaHelperAsync;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

class KeyCalculation extends AbstractAsccUsecase {

	private static final Usecase usecase = Usecase.KEY_CALCULATION;
	private static final IBProtocol logger = IBProtocol.getLogger(KeyCalculation.class);

	private final BackendRequestData.IKeyCalculationRequestData requestData;
	private final IbAsccResponseFolder responseFolder;

	/**
	 * Not final because only execute sets it; it is null until execute has run, and each call
	 * replaces it.
	 */
	private BackendResponseData.IKeyCalculationResponse response;

	public KeyCalculation(final String finFromVehicle, final IbAsccRequestFolder requestFolder,
			final IbAsccResponseFolder responseFolder) throws IbAsccException {

		this.responseFolder = responseFolder;

		// Inputs are read in this order; the first one that cannot be read stops construction, so
		// later names are never read.
		final String vinFromRequest = this.getStringVariable(requestFolder, "Vin");
		final String vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, vinFromRequest);
		final String diogenesName = this.getStringVariable(requestFolder, "Diogenes Name");
		final String ecuVariant = this.getStringVariable(requestFolder, "Ecu Variant");
		// Access Type is read as an integer and padded, e.g. 3 becomes "3" and then "03", while 12
		// stays "12".
		final String accessType = this.assureTwoDigits(this.getIntegerVariableAsString(requestFolder, "Access Type"));
		final String seed = this.getStringVariable(requestFolder, "Seed");
		final String category = this.getStringVariable(requestFolder, "Category");
		final String series = this.getStringVariable(requestFolder, "Series");

		this.requestData = AsccRqDataFactory.createKeyCalculationRequestData(vin, diogenesName, ecuVariant, accessType,
				seed, category, series);
	}

	@Override
	public void execute() throws IbAsccException {

		this.response = this.getAsccBlService().keyCalculation(this.requestData);

		try {
			IndiaHelperAsync.setValueToVariable(this.responseFolder, "Key", this.response.getKey());
		} catch (final IndiaException e) {
			// The same text goes to the error log and into the exception's additional info.
			final String log_message = "Object not found! (Response folder 'Key')";
			logger.error(log_message);
			throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0023)
					.withAdditionalInfo(log_message).build();
		}
	}

	/**
	 * Left-pads a string of exactly one character with a zero, e.g. "7" becomes "07"; null, empty
	 * and longer strings are returned unchanged.
	 */
	private String assureTwoDigits(final String string) {
		String twoDigitString = string;
		if ((string != null) && (string.length() == 1)) {
			twoDigitString = "0" + string;
		}
		return twoDigitString;
	}

	/**
	 * Read failures here use error code 0001 with source IbAsccTactic and a message prefixed by
	 * the class name, e.g. "<...KeyCalculation> Object not found! (Request folder 'Seed')", and
	 * the IndiaException is attached as cause.
	 */
	private String getStringVariable(final IbAsccRequestFolder requestFolder, final String varName)
			throws IbAsccException {
		String returnVal = null;
		try {
			returnVal = IndiaHelperAsync.getValueFromStringEnabled(requestFolder, varName);
		} catch (final IndiaException e1) {
			final String log_message = "Object not found! (Request folder '" + varName + "')";
			logger.error(log_message);
			throw IbAsccExceptionBuilder.byCode(usecase, "0001")
					.withSource("IbAsccTactic").withMessage("<" + this.getClass().getName() + "> " + log_message)
					.withThrowable(e1).build();
		}
		return returnVal;
	}

	/**
	 * Same error handling as getStringVariable, but reads an int and converts it with
	 * String.valueOf, so a successful read never yields null.
	 */
	private String getIntegerVariableAsString(final IbAsccRequestFolder requestFolder, final String varName)
			throws IbAsccException {
		String returnVal = null;
		try {
			final int intVal = IndiaHelperAsync.getValueFromInteger(requestFolder, varName);
			returnVal = String.valueOf(intVal);
		} catch (final IndiaException e1) {
			final String log_message = "Object not found! (Request folder '" + varName + "')";
			logger.error(log_message);
			throw IbAsccExceptionBuilder.byCode(usecase, "0001")
					.withSource("IbAsccTactic").withMessage("<" + this.getClass().getName() + "> " + log_message)
					.withThrowable(e1).build();
		}
		return returnVal;
	}
}
