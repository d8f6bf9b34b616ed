/*
 * Requests an immobilizer code from the backend and writes it to the response folder in three
 * forms: the hex string, the decoded bytes and the string length. readRequestData resolves the VIN
 * and reads the action code, category and series into fields. execBackendUsecase passes these to
 * GetImmoCode and keeps the returned code, which writeResponseData then reads, so the three
 * methods work only in that order. Every folder access failure becomes an IbBackendException with
 * code E0023 naming the field.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.GetImmoCode;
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

class GetImmoCodeTactic extends BaseBackendTacticUsecase {

	private static final IBProtocol logger = IBProtocol.getLogger(GetImmoCodeTactic.class);
	private final static Usecase usecase = BackendRequestData.GetImmoCodeRequestData.usecase;
	/**
	 * Shift that moves the first hex digit of a pair into the upper four bits of the byte.
	 */
	private static final int HIGH_NIBBLE_SHIFT = 4;

	private final String finFromVehicle;
	private final IbAsccRequestFolder requestFolder;
	private final IbAsccResponseFolder responseFolder;
	private String vin;
	private String immoActionCode;
	private String category;
	private String series;
	/**
	 * Set by execBackendUsecase and read by writeResponseData; it stays null until the backend
	 * call has run.
	 */
	private String responseImmoCode;

	public GetImmoCodeTactic(final String finFromVehicle, final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder) {
		this.finFromVehicle = finFromVehicle;
		this.requestFolder = requestFolder;
		this.responseFolder = responseFolder;
	}

	@Override
	protected void readRequestData() throws IbBackendException {
		final String vinFromRequest = getIndiaStringValue(requestFolder, "Vin");
		this.vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, vinFromRequest);
		immoActionCode = getIndiaStringValue(requestFolder, "Action Code");
		category = getIndiaStringValue(requestFolder, "Category");
		series = getIndiaStringValue(requestFolder, "Series");
	}

	@Override
	protected void execBackendUsecase() throws IbBackendException {

		GetImmoCode backendUsecase = new GetImmoCode(vin, immoActionCode,
				category, series);

		backendUsecase.execute();
		// The code is taken from a separate getter after execute, not from the return value of
		// execute.
		responseImmoCode = backendUsecase.getImmoCode();

	}

	@Override
	public void writeResponseData() throws IbBackendException {

		try {
			// The plain string is written first. If that write fails, neither the byte array nor
			// the length is written.
			IndiaAccessWithRelativePath.writeString(responseFolder, "Immobilizer Code",
					responseImmoCode);
		} catch (IndiaAccessException e) {
			logger.warn(e.getMessage(), e);
			throw IbBackendExceptionBuilder
					.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo("Immobilizer Code").build();
		}

		String immobilizerCodeAsString = responseImmoCode;

		// Each pair of characters makes one byte, so a trailing odd character is dropped: "A1B"
		// gives a one-element array.
		byte[] immobilizerCodeBytes = new byte[immobilizerCodeAsString.length() / 2];

		for (int i = 0; i < immobilizerCodeAsString.length(); i++) {
			// Only even indexes start a pair, and the bound check stops at the last full pair.
			// Tracing "A1B": i=0 decodes the pair, and at i=2 the test 1 < 1 fails, so B is
			// skipped.
			if ((i % 2 == 0) && ((i / 2) < immobilizerCodeBytes.length)) {
				byte w1 = Byte.decode("0x"
						+ immobilizerCodeAsString.substring(i, i + 1));
				byte w2 = Byte.decode("0x"
						+ immobilizerCodeAsString.substring(i + 1, i + 2));

				// Combines the two digits. For "A1", w1=10 and w2=1 give (10<<4)+1 = 161, which
				// the byte cast stores as -95. A character that is not a hex digit makes
				// Byte.decode throw NumberFormatException, which this method does not catch.
				immobilizerCodeBytes[i / 2] = (byte) ((w1 << HIGH_NIBBLE_SHIFT) + w2);
			}
		}

		try {
			IndiaAccessWithRelativePath.writeByteArray(responseFolder,
					"Immobilizer Code (ByteArray)", immobilizerCodeBytes);
		} catch (IndiaAccessException e) {
			logger.warn(e.getMessage(), e);
			throw IbBackendExceptionBuilder
					.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo("Immobilizer Code (ByteArray)")
					.build();
		}

		try {
			// Writes the character count of the hex string, so "A1B" is written as 3 although only
			// one byte was produced.
			IndiaAccessWithRelativePath.writeInteger(responseFolder,
					"Länge Immobilizer Code", responseImmoCode.length());
		} catch (IndiaAccessException e) {
			logger.warn(e.getMessage(), e);
			throw IbBackendExceptionBuilder
					.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo("Länge Immobilizer Code").build();
		}
	}

	/**
	 * General: reading a String from a folder
	 *
	 * @param request
	 *            node containing the data
	 */
	private String getIndiaStringValue(IbAsccRequestFolder requestFolder, String request) throws IbBackendException {
		// The empty default never reaches the caller: a read failure throws E0023 with the
		// requested name.
		String retValue = "";
		try {
			retValue = IndiaAccessWithRelativePath.readString(requestFolder, request);
		} catch (IndiaAccessException e) {
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023).withAdditionalInfo(request).withThrowable(e).build();
		}
		return retValue;
	}

}
