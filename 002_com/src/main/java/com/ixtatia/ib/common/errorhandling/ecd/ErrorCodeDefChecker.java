/*
 * Compares an IbError's own code, source and business case with the ErrorCodeDefinition that error
 * resolved to, and tells whether that definition is the all-"default" fallback entry.
 * checkConsistency reads the three values from the error and compares each one with the matching
 * id in the definition, logging one warning per mismatch. When the code or the source differs, it
 * also writes one abnormality entry to the Aqua logger fetched from ServiceRegistry. The instance
 * and static fallback tests apply the same three-way "default" rule, and hasDefaultErrorCodeSource
 * looks at the source alone.
 */
package com.ixtatia.ib.common.errorhandling.ecd;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeDefinition;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;

public class ErrorCodeDefChecker {

	private static final IBProtocol logger = IBProtocol.getLogger(ErrorCodeDefChecker.class);

	/**
	 * The error whose definition is checked; each method reads its definition fresh through
	 * getErrorCodeDefinition.
	 */
	private final IbError error;

	/**
	 * Creates ErrorCodeDefChecker for given ibError
	 * 
	 * @param error
	 */
	public ErrorCodeDefChecker(IbError error) {
		this.error = error;
	}

	/**
	 * checks consistency between ErrorCodeDef.xml file and given Error. Logs a
	 * warning for each mismatch found.
	 */
	public void checkConsistency() {

		final ErrorCodeDefinition errorCodeDefinition = error.getErrorCodeDefinition();
		final String source = error.getErrorSource();
		final String code = error.getErrorCode();
		final String businesscase = error.getBusinessCase();

		// The code comparison is case-sensitive, while the source comparison below ignores case,
		// so "Src" matches a definition source "SRC".
		boolean errorCodeFound = code.equals(errorCodeDefinition.getErrorCode().getId());
		if (!errorCodeFound) {
			logger.warn("error code not found inside error code definition file: wanted code '" + code + "' / found code '"
					+ errorCodeDefinition.getErrorCode().getId() + "'");
		}

		boolean errorSourceFound = source.equalsIgnoreCase(errorCodeDefinition.getErrorCodeSource().getId());
		if (!errorSourceFound) {
			logger.warn("error code source not found inside error code definition file: wanted source '" + source
					+ "' / found source '" + errorCodeDefinition.getErrorCodeSource().getId() + "'");
		}

		// A business case mismatch only produces a warning; it is not part of the condition that
		// writes to the Aqua logger.
		if (!businesscase.equals(errorCodeDefinition.getErrorCodeBusinesscase().getId())) {
			logger.warn("error code business case not found inside error code definition file: wanted business case '"
					+ businesscase + "' / found business case '" + errorCodeDefinition.getErrorCodeBusinesscase().getId() + "'");
		}

		// write to Aqualogger if no error code found
		if (!errorSourceFound || !errorCodeFound) {

			String logValue;
			// This avoids repeating the source in the log value: source "SRC" with code "SRC_42"
			// logs "SRC_42", while code "42" logs "SRC_42" as well.
			if (code.contains(source)) {
				logValue = code;
			} else {
				logValue = source + "_" + code;
			}
			//@formatter:off
			ServiceRegistry.INSTANCE
				.getService(AquaLoggerAccess.class)
				.getAquaLogger()
				.log(AquaDiagFunction.BUSINESSCASE, AquaProcessStep.ERROR_HANDLING, AquaItems.ABNORMALITIES, "NoMatchingErrorCodeFoundFor=" + logValue);
			//@formatter:on
		}

	}

	/**
	 * checks if ErrorCode would be mapped to the fallback error code definition.
	 * This will happen in case no dedicated error code definition can be found.
	 * 
	 * @return true, if fallback definition will be used, false otherwise
	 */
	public boolean isFallback() {
		final ErrorCodeDefinition errorCodeDefinition = error.getErrorCodeDefinition();
		// All three ids must equal "default", ignoring case; a definition with only a default
		// source is not a fallback here, although hasDefaultErrorCodeSource returns true for it.
		boolean isFallback = "default".equalsIgnoreCase(errorCodeDefinition.getErrorCodeSource().getId()) //
				&& "default".equalsIgnoreCase(errorCodeDefinition.getErrorCode().getId()) //
				&& "default".equalsIgnoreCase(errorCodeDefinition.getErrorCodeBusinesscase().getId());
		return isFallback;
	}

	/**
	 * Package-private variant of the same test for callers that hold a definition but no IbError.
	 */
	static boolean isFallback(ErrorCodeDefinition errorCodeDefinition) {
		boolean isFallback = "default".equalsIgnoreCase(errorCodeDefinition.getErrorCodeSource().getId()) //
				&& "default".equalsIgnoreCase(errorCodeDefinition.getErrorCode().getId()) //
				&& "default".equalsIgnoreCase(errorCodeDefinition.getErrorCodeBusinesscase().getId());
		return isFallback;
	}

	/**
	 * Looks only at the source id, ignoring case, so a definition with a default source but a
	 * specific code still returns true.
	 */
	public static boolean hasDefaultErrorCodeSource(ErrorCodeDefinition errorCodeDefinition) {
		boolean hasDefault = "default".equalsIgnoreCase(errorCodeDefinition.getErrorCodeSource().getId());
		return hasDefault;
	}

}
