package com.ixtatia.ib.india.car;

import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Error details are write-only here. Only getErrorInfoForAqua reads anything back, and it alone
 * may also throw ControlFlowException.
 */
public interface IIbAuthoringDataErrorInformationAccess {

	/**
	 * Unlike the setters below, this stores the process name rather than an error detail. It
	 * declares only DataAccessException, like the others.
	 */
	void setProcessName(String processName) throws DataAccessException;

	/**
	 * Stores Error ID
	 * 
	 * @param errorFunctionId - Error ID
	 * @throws DataAccessException
	 */
	void setErrorFunctionId(int errorFunctionId) throws DataAccessException;

	/**
	 * Stores Error function name
	 * 
	 * @param errorFunctionName - Error function name
	 * @throws DataAccessException
	 */
	void setErrorFunctionName(String errorFunctionName) throws DataAccessException;

	/**
	 * Stores Error SourceId
	 * 
	 * @param errorSourceId - Error Source Id
	 * @throws DataAccessException
	 */
	void setErrorSourceId(int errorSourceId) throws DataAccessException;

	/**
	 * Stores Error Source Url
	 * 
	 * @param errorSourceUrl - Error Source Url
	 * @throws DataAccessException
	 */
	void setErrorSourceUrl(String errorSourceUrl) throws DataAccessException;

	/**
	 * Stores Error Exception Message
	 * 
	 * @param errorExceptionMessage - Error Exception Message
	 * @throws DataAccessException
	 */
	void setErrorExceptionMessage(String errorExceptionMessage) throws DataAccessException;

	/**
	 * Stores Error Exception Class
	 * 
	 * @param errorExceptionClass - Error Exception Class
	 * @throws DataAccessException
	 */
	void setErrorExceptionClass(String errorExceptionClass) throws DataAccessException;

	/**
	 * Stores MCD Error Code
	 * 
	 * @param mcdErrorCode - MCD Error Code
	 * @throws DataAccessException
	 */
	void setMcdErrorCode(int mcdErrorCode) throws DataAccessException;

	/**
	 * Stores MCD Error Code Description
	 * 
	 * @param mcdErrorCodeDescription - MCD Error Code Description
	 * @throws DataAccessException
	 */
	void setMcdErrorCodeDescription(String mcdErrorCodeDescription) throws DataAccessException;

	/**
	 * Stores MCD Error Severity
	 * 
	 * @param mcdErrorSeverity - MCD Error Severity
	 * @throws DataAccessException
	 */
	void setMcdErrorSeverity(int mcdErrorSeverity) throws DataAccessException;

	/**
	 * Stores MCD Error Vendor Code
	 * 
	 * @param mcdErrorVendorCode - MCD Error Vendor Code
	 * @throws DataAccessException
	 */
	void setMcdErrorVendorCode(int mcdErrorVendorCode) throws DataAccessException;

	/**
	 * Stores MCD Error Vendor Code Description
	 * 
	 * @param mcdErrorVendorCodeDescription - MCD Error Vendor Code Description
	 * @throws DataAccessException
	 */
	void setMcdErrorVendorCodeDescription(String mcdErrorVendorCodeDescription) throws DataAccessException;

	/**
	 * Stores Error Exception Argument
	 * 
	 * @param errorExceptionArgument - Error Exception Argument
	 * @throws DataAccessException
	 */
	void setErrorExceptionArgument(String errorExceptionArgument) throws DataAccessException;

	/**
	 * Stores Error Information for AQUA
	 * 
	 * @param errorInfoForAqua - Error Information for AQUA
	 * @throws DataAccessException
	 */
	void setErrorInfoForAqua(String errorInfoForAqua) throws DataAccessException;

	/**
	 * Returns Error Information for AQUA
	 * 
	 * @throws DataAccessException
	 * @throws ControlFlowException
	 */
	String getErrorInfoForAqua() throws DataAccessException, ControlFlowException;

}
