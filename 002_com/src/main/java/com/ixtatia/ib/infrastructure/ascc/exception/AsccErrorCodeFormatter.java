package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.google.common.base.Strings;

/**
 * Formatter for error ids.
 */
public final class AsccErrorCodeFormatter {
	
	
	private static final String SEPARATOR = "_";
	/**
	 * Compared case-sensitively by isPresent, so only this exact spelling counts as a missing
	 * value.
	 */
	private static final String DEFAULT = "default"; // lower case is intended!
	
	
	// AQUA diagnostic log ids:
	private static String AQUA_ERROR_FORMAT_REPLACE_CODE_WITH_DEFAULT = "ErrorInWrongFormat_OverwritingWithDefault";
	private static String AQUA_ERROR_FORMAT_EXTEND_GIVEN_SOURCE = "ErrorInWrongFormat_ExtendWithGivenSource";
	private static String AQUA_ERROR_FORMAT_EXTEND_DEFAULT_SOURCE = "ErrorInWrongFormat_ExtendWithDefaultSource";
	
	
	private AsccErrorCodeFormatter() {
		// collection of static tools!
	}
	
	/**
	 * Normalizes the error code to send to ECD.
	 * 
	 * @param source The source, may be null or empty.
	 * @param rawCode The raw code, eventually already containing source prefix,
	 *        may eventually be <code>null</code> or empty
	 * @param aquaLogger The logger.
	 * @return The new (normalized) code.
	 */
	public static String getEcdFormattedCode(final String source, final String rawCode, final AquaLoggerInterface aquaLogger) {
		// Examples with source "S": "A_12" stays "A_12" and "12" becomes "S_12"; with no source
		// "12" becomes "IB.ASCC_12"; null, "" or "default" become "default".
		String code = "";

		/* Different cases must be handled:
		 * 
		 * 1) CODE value not given:
		 * 		'default' is used, a warning is written to the logger
		 * 2) SOURCE value contained in CODE value:
		 * 		the code is used unmodified
		 * 3) SOURCE NOT contained in CODE, and SOURCE given:
		 * 		the SOURCE must be prepended to CODE, separated by "_"
		 * 4) SOURCE NOT given, and SOURCE NOT contained in CODE:
		 * 		the code is prepended with "IB.ASCC_", a warning is written to the logger
		 * */

		if (!isPresent(rawCode)) {
			// 1) code not set
			code = DEFAULT;
			aquaLogger.log(AquaDiagFunction.ASC,
					AquaProcessStep.ERROR_HANDLING,
					AquaItems.WORKAROUNDS,
					AQUA_ERROR_FORMAT_REPLACE_CODE_WITH_DEFAULT);

		} else {
			// code is given

			if (codeHasSourcePrefix(rawCode)) {
				// 2) code contains prefix, use it as is

				code = rawCode;

			} else {
				// code not split correctly
				if (isPresent(source)) {
					// 3) prepend code with source

					code = source + SEPARATOR + rawCode;
					// Prepending is logged through the source filter, so sources on its list leave
					// no workaround entry.
					new SourceAbnormalityAquaLogger(aquaLogger).log(source,
							AquaDiagFunction.ASC,
							AquaProcessStep.ERROR_HANDLING,
							AquaItems.WORKAROUNDS,
							AQUA_ERROR_FORMAT_EXTEND_GIVEN_SOURCE + "=" + rawCode);

				} else {
					// 4) no useful source, we assign the
					//    general source 'IB.ASCC',
					//    mark this in AQUA log 

					code = "IB.ASCC" + SEPARATOR + rawCode;
					aquaLogger.log(AquaDiagFunction.ASC,
							AquaProcessStep.ERROR_HANDLING,
							AquaItems.WORKAROUNDS,
							AQUA_ERROR_FORMAT_EXTEND_DEFAULT_SOURCE + "=" + rawCode);
				}
			}
		}

		return code;
	}
	
	private static boolean isPresent(final String value) {
		
		// "default" is treated like null or empty, so a code or source defaulted earlier is never
		// taken as a real value.
		if (StringUtils.isNullOrEmpty(value) || value.equals(DEFAULT)) {
			return false;
		}
		
		return true;
	}

	/**
	 * Returns true if there can be found a source prefix at the beginning of code string.
	 * 
	 * @param code code to test
	 * @return <code>true</code>, if pattern "xx_code" is found.
	 */
	private static boolean codeHasSourcePrefix(final String code) {
		
		if (!isPresent(code)) {
			return false;
		}
		
		String source;
		// The last separator splits source from code, so "A_B_12" yields source "A_B". A leading
		// separator as in "_12" leaves an empty source and counts as no prefix, so that code is
		// prefixed again, e.g. "S__12".
		int sepIndex = code.lastIndexOf(SEPARATOR);
		if (sepIndex != -1) {
			source = code.substring(0,  sepIndex);
		} else {
			source = "";
		}
		
		return !StringUtils.isNullOrEmpty(source);
	}
	
	/**
	 * Returns the source string required for the ECD.
	 * 
	 * @param source The source from the use case definition.
	 * @param code The code. This may be the raw code (without source) or a code containing the source.
	 * @return The section of the code before the last "_", the given source or "IB.ASCC" if no other source is available.
	 */
	public static String resolveEcdSource(final String source, final String code) {
		String ecdSource;
		
		// A prefix in the code wins over the given source: source "S" with code "X_12" resolves to
		// "X".
		if (codeHasSourcePrefix(code)) {
			ecdSource = getSourcePrefix(code);
		} else if (isPresent(source)) {
			ecdSource = source;
		} else {
			// Reached for a code of "default" with no usable source, matching the prefix used by
			// getEcdFormattedCode.
			ecdSource = "IB.ASCC";
		}
		
		return ecdSource;
	}
	
	/**
	 * Returns the section before the last separator in the given string.
	 * 
	 * @param code The complete string, e.g. "TEST_2". 
	 * @return The part before the separator, e.g. "TEST". Will work for strings without separator.
	 */
	private static String getSourcePrefix(final String code) {
		// Only called after codeHasSourcePrefix returned true, so the result here is non-empty.
		if (!isPresent(code)) {
			return "";
		}
		
		String source;
		int sepIndex = code.lastIndexOf(SEPARATOR);
		if (sepIndex != -1) {
			source = code.substring(0,  sepIndex);
		} else {
			source = "";
		}
		return Strings.nullToEmpty(source);
	}
}
