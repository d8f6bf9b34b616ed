/*
 * Stores error information for an ECU by writing each field into its own India node under the ECU
 * file path given at construction. Every setter maps one value to one IndiaString or IndiaInteger
 * node and funnels through the private writeString or writeInteger helper, which call
 * IndiaAccessDirect. The only read, getErrorInfoForAqua, goes through
 * IndiaAccessToWorkerThreadDelegate with ENABLED_REQUIRED instead, and so can also raise
 * ControlFlowException. No value is kept in this object; each call reads or writes the node anew.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.IndiaAccessDirect;
import com.ixtatia.ib.india.access.IndiaAccessToWorkerThreadDelegate;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaInteger;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class IbAuthoringDataErrorInformationAccessIndia implements IIbAuthoringDataErrorInformationAccess {

	private static final IBProtocol logger = IBProtocol.getLogger(IbAuthoringDataErrorInformationAccessIndia.class);

	/**
	 * ECU file path shared by every read and write, fixed at construction so all fields land under
	 * the same ECU.
	 */
	private final IndiaFilepathProvider ecuFilepath;

	/**
	 * Package-private, so instances are created only from classes in com.ixtatia.ib.india.car.
	 */
	IbAuthoringDataErrorInformationAccessIndia(IndiaFilepathProvider ecuFilepath) {
		this.ecuFilepath = ecuFilepath;

		// Logs the provider through its string form at debug level.
		logger.debug("Set ecu file: " + this.ecuFilepath);

	}

	@Override
	public void setProcessName(String processName) throws DataAccessException {
		writeString(IndiaString.ERRORINFO_PROCESS_NAME, processName);
	}

	@Override
	public void setErrorFunctionId(int errorFunctionId) throws DataAccessException {
		writeInteger(IndiaInteger.ERRORINFO_FUNCTION_ID, errorFunctionId);
	}

	@Override
	public void setErrorFunctionName(String errorFunctionName) throws DataAccessException {
		writeString(IndiaString.ERRORINFO_FUNCTION_NAME, errorFunctionName);
	}

	@Override
	public void setErrorSourceId(int errorSourceId) throws DataAccessException {
		writeInteger(IndiaInteger.ERRORINFO_SOURCE_ID, errorSourceId);
	}

	@Override
	public void setErrorSourceUrl(String errorSourceUrl) throws DataAccessException {
		writeString(IndiaString.ERRORINFO_SOURCE_URL, errorSourceUrl);
	}

	@Override
	public void setErrorExceptionMessage(String errorExceptionMessage) throws DataAccessException {
		writeString(IndiaString.ERRORINFO_EXCEPTION_MESSAGE, errorExceptionMessage);
	}

	@Override
	public void setErrorExceptionClass(String errorExceptionClass) throws DataAccessException {
		writeString(IndiaString.ERRORINFO_EXCEPTION_CLASS, errorExceptionClass);
	}

	@Override
	public void setErrorExceptionArgument(String errorExceptionArgument) throws DataAccessException {
		writeString(IndiaString.ERRORINFO_EXCEPTION_ARGUMENT, errorExceptionArgument);
	}

	@Override
	public void setMcdErrorCode(int mcdErrorcode) throws DataAccessException {
		writeInteger(IndiaInteger.ERRORINFO_MCD_ERROR_CODE, mcdErrorcode);
	}

	@Override
	public void setMcdErrorCodeDescription(String mcdErrorCodeDescription) throws DataAccessException {
		writeString(IndiaString.ERRORINFO_MCD_ERROR_CODE_DESCRIPTION, mcdErrorCodeDescription);
	}

	@Override
	public void setMcdErrorSeverity(int mcdErrorSeverity) throws DataAccessException {
		writeInteger(IndiaInteger.ERRORINFO_MCD_ERROR_SEVERITY, mcdErrorSeverity);
	}

	@Override
	public void setMcdErrorVendorCode(int mcdErrorVendorCode) throws DataAccessException {
		writeInteger(IndiaInteger.ERRORINFO_MCD_ERROR_VENDOR_CODE, mcdErrorVendorCode);
	}

	@Override
	public void setMcdErrorVendorCodeDescription(String mcdErrorVendorCodeDescription) throws DataAccessException {
		writeString(IndiaString.ERRORINFO_MCD_ERROR_VENDOR_CODE_DESCRIPTION, mcdErrorVendorCodeDescription);
	}

	@Override
	public void setErrorInfoForAqua(String infoForAqua) throws DataAccessException {
		writeString(IndiaString.ERRORINFO_FOR_AQUA, infoForAqua);
	}

	@Override
	public String getErrorInfoForAqua() throws ControlFlowException, DataAccessException {
		// ENABLED_REQUIRED is passed as the access option here, while the write helpers pass no
		// options at all.
		return IndiaAccessToWorkerThreadDelegate.readString(ecuFilepath, IndiaString.ERRORINFO_FOR_AQUA,
				AccessOptions.ENABLED_REQUIRED);
	}

	/**
	 * Integer counterpart of writeString, used for the function ID, source ID and the MCD code,
	 * severity and vendor code.
	 */
	private void writeInteger(IndiaInteger node, int valueToWrite) throws DataAccessException {
		IndiaAccessDirect.writeInteger(this.ecuFilepath, node, valueToWrite);
	}

	/**
	 * Used by every string setter; the value is passed on unchanged, with no null or empty check
	 * here.
	 */
	private void writeString(IndiaString node, String valueToWrite) throws DataAccessException {
		IndiaAccessDirect.writeString(this.ecuFilepath, node, valueToWrite);
	}

}
