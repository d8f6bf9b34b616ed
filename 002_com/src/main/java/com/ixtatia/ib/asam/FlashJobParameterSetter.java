/*
 * Sets named text-valued parameters on a flash job's request, each by the same path. Each public
 * setter passes a fixed parameter name to doSetFlashJobTextTableParameter. That method first
 * validates the value against the job's DB data primitive, looked up by the job's short name: the
 * parameter must exist in the DB request and, if the runtime parameter is a text table, the value
 * must equal one of its elements' long names. Only then is the value written into the runtime
 * request parameter. All MCD lookups and error construction go through the
 * FlashJobParameterSetterContext.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbRequest;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;
import asam.d.MCDValue;

import com.ixtatia.ib.asam.mcd.MCDLogger;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class FlashJobParameterSetter {

	private static final IBProtocol logger = IBProtocol.getLogger(FlashJobParameterSetter.class);

	/**
	 * The four request parameter short names the public setters write; each must exist in the
	 * flash job's DB request or validation fails.
	 */
	private static final String DEBUG_PARAMTER_KEY = "debug";
	private static final String JOB_STATE_PARAMTER_KEY = "jobState";
	private static final String SUPPRESS_HARDRESET_PARAMTER_KEY = "suppressHardReset";
	private static final String JOB_OVERRIDE_FLASHSIGFILEPATH_PARAMTER_KEY = "overrideSignatureFilePath";

	private static final String SPACE = " ";

	private final FlashJobParameterSetterContext context;

	FlashJobParameterSetter(FlashJobParameterSetterContext context) {
		this.context = context;
	}

	public void setDebugParameter2FlashJob(String debugParameterValue) throws AsamAccessException, ControlFlowException {
		doSetFlashJobTextTableParameter(DEBUG_PARAMTER_KEY, debugParameterValue);
	}

	public void setJobStateParameter2FlashJob(String jobStateParameterValue)
			throws AsamAccessException, ControlFlowException {
		doSetFlashJobTextTableParameter(JOB_STATE_PARAMTER_KEY, jobStateParameterValue);
	}

	public void setSuppressHardResetParameter2FlashJob(boolean suppressHardReset)
			throws AsamAccessException, ControlFlowException {

		// With false nothing is written, so the parameter keeps whatever value the job's request
		// already holds; only true is ever set, as the text "true".
		if (suppressHardReset == false) {
			logger.debug("[HARD_RESET_SUPPRESSION] suppressHardReset=false, skip FlashJob parameter lookup");
			return;
		}

		logger.debug("[HARD_RESET_SUPPRESSION] setting FlashJobTextTableParameter 'suppressHardReset'  with with value: "
				+ suppressHardReset);
		doSetFlashJobTextTableParameter(SUPPRESS_HARDRESET_PARAMTER_KEY,
				Boolean.toString(suppressHardReset).toLowerCase());
	}

	public void setFlashSignaturePath2FlashJob(String flashSignaturePathValue)
			throws AsamAccessException, ControlFlowException {
		doSetFlashJobTextTableParameter(JOB_OVERRIDE_FLASHSIGFILEPATH_PARAMTER_KEY, flashSignaturePathValue);
	}

	/**
	 * Validation runs first, so a value absent from the text table never reaches the runtime
	 * parameter. The inner catch only logs and rethrows. MCDExceptions from lookup or setting are
	 * then wrapped with ECU_PROG_PRECON_ERROR, while AsamAccessExceptions from validation or
	 * setValue2RequestParameter pass through unchanged.
	 */
	private void doSetFlashJobTextTableParameter(String parameterName, String parameterValue)
			throws AsamAccessException, ControlFlowException {
		validateFlashJobTextTableParameterValue(parameterName, parameterValue);

		try {
			MCDRequestParameter requestParameter;
			try {
				requestParameter = context.getMCDRequestParamterFor(parameterName);
				MCDLogger.logMcdParameter(requestParameter);
				setValue2RequestParameter(requestParameter, parameterValue);
			} catch (Exception e) {
				logger.error(String.format("%s", e.getMessage()), e);
				throw e;
			}
		} catch (MCDException e) {
			String message = String.format("Could not set the defined value [%s] for parameter %s to FlashJob",
					parameterValue, parameterName);
			logger.warn(message);
			IbError ibError = context.buildIbError(IbErrorCodesAsam.ECU_PROG_PRECON_ERROR);
			throw new AsamAccessException(message, ibError, e);
		}
	}

	/**
	 * paraIdText and errorMessage are built once and passed down to the search helpers. For
	 * suppressHardReset with "true" the failure text reads "FlashJob parameter suppressHardReset
	 * is not available para id=true". MCDExceptions from reading the job short name or finding its
	 * DB data primitive become INTERNAL_ERROR.
	 */
	private void validateFlashJobTextTableParameterValue(String parameterName, String parameterValue)
			throws AsamAccessException, ControlFlowException {
		logger.debug(String.format("validating parameterName=%s, parameterValue=%s", parameterName, parameterValue));
		String paraIdText = "para id=" + parameterValue;
		String errorMessage = "FlashJob parameter " + parameterName + " is not available";

		try {
			String flashJobShortName = context.getFlashJobShortName();
			logger.info(String.format("used flash Job=%s", flashJobShortName));
			MCDDbDataPrimitive mcdDbFlashService = context.getMCDDataPrimitiveFor(flashJobShortName);

			try {
				searchFlashJobTextTableParmeters(parameterName, parameterValue, paraIdText, errorMessage,
						mcdDbFlashService);
			} catch (Exception e) {
				logger.error(String.format("%s", e.getMessage()), e);
				throw e;
			}
		} catch (MCDException e) {
			logger.warn(e.getMessage());
			logger.warn(errorMessage + " " + paraIdText);
			IbError ibError = context.buildIbError(IbErrorCodesAsam.INTERNAL_ERROR);
			throw new AsamAccessException(errorMessage + " " + paraIdText, ibError, e);
		}
	}

	private void setValue2RequestParameter(MCDRequestParameter param, String value)
			throws AsamAccessException, MCDException {
		logger.debug(String.format("setting param=%s, value=%s", param, value));

		// Constant parameters are refused with INTERNAL_ERROR instead of being written.
		if (param.getDbObject().isConstant() == false) {
			try {
				MCDValue mcdValue = getMcdValue(param, value);
				param.setValue(mcdValue);
			} catch (Exception e) {
				logger.error(String.format("%s", e.getMessage()), e);
				throw e;
			}
		} else {
			String errorMessage = String.format("Error setting parameter %s - it is constant", param.getShortName());
			logger.warn(errorMessage);
			IbError ibError = context.buildIbError(IbErrorCodesAsam.INTERNAL_ERROR);
			throw new AsamAccessException(errorMessage, ibError);
		}
	}

	/**
	 * Only data types 18 and 14 are accepted; both get a value from context.createMCDValue filled
	 * through setUnicode2string. Any other type throws with ECU_PROG_ERROR, so this class can
	 * write only these two kinds.
	 */
	private MCDValue getMcdValue(MCDRequestParameter param, String value) throws MCDException, AsamAccessException {
		MCDValue mcdValue = null;
		int dataType = param.getDataType();
		if ((dataType == 18) || (dataType == 14)) {
			mcdValue = context.createMCDValue();
			mcdValue.setUnicode2string(value);
		} else {
			String errorMessage = String.format(
					"Error setting parameter %s (dataType=%s) - it is not a eTEXTTABLE/eA_UNICODE2STRING - type is invalid",
					param.getShortName(), dataType);
			logger.error(errorMessage);
			IbError ibError = context.buildIbError(IbErrorCodesAsam.ECU_PROG_ERROR);
			throw new AsamAccessException(errorMessage, ibError);
		}
		return mcdValue;
	}

	/**
	 * The value is checked only when context.isATextTableParameter says the runtime parameter is a
	 * text table; for any other type, finding the parameter in the DB request is the whole
	 * validation. A miss runs a second pass that logs every known long name, then throws with
	 * errorMessage. An MCDException while reading the elements or the runtime type becomes
	 * "Parameter X is available but the value Y was not found" with INTERNAL_ERROR.
	 */
	private void searchFlashJobTextTableParmeters(String parameterName, String parameterValue, String paraIdText,
			String errorMessage, MCDDbDataPrimitive mcdDbFlashService) throws AsamAccessException {
		try {
			MCDDbRequestParameter requestParameter = getRequestParameterFor(mcdDbFlashService, parameterName,
					paraIdText, errorMessage);

			if (context.isATextTableParameter(parameterName)) {
				try {
					boolean foundParameter = searchOrLogParameterValue(parameterValue, requestParameter, false);
					if (foundParameter == false) {
						// no parameter value found: doing again & logging all known parameter
						// values
						searchOrLogParameterValue(parameterValue, requestParameter, true);
						IbError ibError = context.buildIbError(IbErrorCodesAsam.INTERNAL_ERROR);
						throw new AsamAccessException(errorMessage, ibError);
					}

				} catch (Exception e) {
					logger.error(String.format("%s", e.getMessage()), e);
					throw e;
				}
			}
		} catch (MCDException e) {
			String errorMessage2 = "Parameter " + parameterName + " is available but the value " + parameterValue
					+ " was not found";
			IbError ibError = context.buildIbError(IbErrorCodesAsam.INTERNAL_ERROR);
			throw new AsamAccessException(errorMessage2, ibError, e);
		}
	}

	private MCDDbRequestParameter getRequestParameterFor(MCDDbDataPrimitive mcdDbFlashService, String parameterName,
			String paraIdText, String errorMessage) throws AsamAccessException {
		try {
			MCDDbRequest dbRequest = mcdDbFlashService.getDbRequest();
			MCDDbRequestParameters dbRequestParameters = dbRequest.getDbRequestParameters();
			return getRequestParameterByName(parameterName, paraIdText, errorMessage, dbRequestParameters);
		} catch (MCDException e) {
			String errorMessage2 = errorMessage + " " + paraIdText;
			IbError ibError = context.buildIbError(IbErrorCodesAsam.INTERNAL_ERROR);
			throw new AsamAccessException(errorMessage2, ibError, e);
		}
	}

	/**
	 * An MCDException from the name lookup is reported with ECU_PROG_ERROR and the text "- not
	 * found in database search" plus paraIdText. Failures reaching the request itself are reported
	 * by getRequestParameterFor with INTERNAL_ERROR instead.
	 */
	private MCDDbRequestParameter getRequestParameterByName(String parameterName, String paraIdText,
			String errorMessage, MCDDbRequestParameters dbRequestParameters) throws AsamAccessException {
		try {
			MCDDbRequestParameter requestParameter = dbRequestParameters.getItemByName(parameterName);
			MCDLogger.logMcdDbRequestParamter(requestParameter, 0L);
			return requestParameter;
		} catch (MCDException e) {
			String noParaFound = errorMessage + " - not found in database search " + paraIdText;
			logger.debug(noParaFound);
			IbError ibError = context.buildIbError(IbErrorCodesAsam.ECU_PROG_ERROR);
			throw new AsamAccessException(noParaFound, ibError, e);
		}
	}

	/**
	 * One loop serves both modes. With logMode false it returns true at the first element whose
	 * long name equals the value exactly, case included. With logMode true it logs every element
	 * and always ends with false. An empty table gives false in both modes.
	 */
	private boolean searchOrLogParameterValue(String searchParameterValue, MCDDbRequestParameter requestParameter,
			boolean logMode) throws MCDException {
		MCDTextTableElements textTableElements = requestParameter.getTextTableElements();
		long count = textTableElements.getCount();
		for (long i = 0L; i < count; i++) {
			MCDTextTableElement tableElement = textTableElements.getItemByIndex(i);
			String textParameterLongName = tableElement.getLongName();
			String tableItem = String.format(" #%d:  LongName='%s'", i, textParameterLongName);
			if (logMode == true) {
				String logMessage = "KNOWN PARAMETER VALUE:" + tableItem;
				logger.info(logMessage);
			} else {
				if (searchParameterValue.equals(textParameterLongName)) {
					String foundValidParameterMessage = "FOUND VALID PARAMETER VALUE:" + tableItem;
					logger.info(foundValidParameterMessage);
					return true;
				}
			}
		}
		return false;
	}
}
