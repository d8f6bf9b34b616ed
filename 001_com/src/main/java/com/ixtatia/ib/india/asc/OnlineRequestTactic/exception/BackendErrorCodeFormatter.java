package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception;

import com.ixtatia.flashtactic.common.string.StringUtils;
import com.google.common.base.Strings;

/**
 * Formatter of Backend error codes.
 */
public final class BackendErrorCodeFormatter {

	private static final String SEPARATOR = "_";
	/**
	 * A code or source equal to exactly this lowercase text counts as absent in isPresent.
	 */
	private static final String DEFAULT = "default";
	private static final String AQUA_ERROR_FORMAT_REPLACE_CODE_WITH_DEFAULT = "ErrorInWrongFormat_OverwritingWithDefault";
	private static final String AQUA_ERROR_FORMAT_EXTEND_GIVEN_SOURCE = "ErrorInWrongFormat_ExtendWithGivenSource";
	private static final String AQUA_ERROR_FORMAT_EXTEND_DEFAULT_SOURCE = "ErrorInWrongFormat_ExtendWithDefaultSource";

	private BackendErrorCodeFormatter() {
		super();
	}

	/**
	 * Get ECD formatted error code given a source and a raw error code.
	 * 
	 * The following transformations will be done on the code:<br/>
	 * 1. An empty code will be replaced with default <br/>
	 * 2. A code that starts with a source prefix is considered stable <br/>
	 * 3. A code that does not start with a source prefix will be extended with one:
	 * 		source will be used as prefix if available, IB.ASCC otherwise <br/>
	 * 
	 * @param source the source of the error, maybe null or empty
	 * @param code the code of the error, maybe null or empty
	 * @return the formatted error code
	 */
	public static String getEcdFormattedCode(final String source, final String code) {
		// Examples: (null, "0030") gives "IB.ASCC_0030"; ("X", "0030") gives "X_0030"; (any,
		// "IbAscc_0030") keeps the code; (any, "default") gives "default".
		String ecdFormattedCode = "";
		if (!isPresent(code)) {
			ecdFormattedCode = DEFAULT;
		} else if (codeHasSourcePrefix(code)) {
			//code is already prefixed
			ecdFormattedCode = code;
		} else if (isPresent(source)) {
			//add actual source as prefix
			ecdFormattedCode = source + SEPARATOR + code;
		} else {
			//default source prefix
			ecdFormattedCode = "IB.ASCC" + SEPARATOR + code;
		}
		return ecdFormattedCode;
	}
	
	private static boolean isPresent(final String value) {
		return !StringUtils.isNullOrWhitespace(value) && !value.equals(DEFAULT);
	}

	private static boolean codeHasSourcePrefix(final String code) {
		if (!isPresent(code)) {
			return false;
		}
		// Splits at the last separator, so "A_B_0001" has the prefix "A_B". "_0001" has an empty
		// prefix and counts as unprefixed.
		final int sepIndex = code.lastIndexOf(SEPARATOR);
		final String prefix = sepIndex != -1 ? code.substring(0, sepIndex) : "";
		return !StringUtils.isNullOrWhitespace(prefix);
	}

	/**
	 * Takes the source from the code's prefix first, then from the given source, then falls back
	 * to "IB.ASCC". Both builders pass the already formatted code here.
	 */
	public static String resolveEcdSource(final String source, final String code) {
		final String ecdSource;
		if (codeHasSourcePrefix(code)) {
			ecdSource = getSourcePrefix(code);
		} else if (isPresent(source)){
			ecdSource = source;
		} else {
			ecdSource = "IB.ASCC";
		}
		return ecdSource;
	}

	private static String getSourcePrefix(final String code) {
		if (!isPresent(code)) {
			return "";
		}
		final int sepIndex = code.lastIndexOf(SEPARATOR);
		final String prefix = sepIndex != -1 ? code.substring(0, sepIndex) : "";
		return Strings.nullToEmpty(prefix);
	}
}
