/*
 * Turns a raw backend error code into the form SOURCE_CODE and derives the matching source,
 * logging a workaround entry to the aqua logger whenever the code had to be replaced or extended.
 * Every builder calls getEcdFormattedCode first and then passes its result to resolveEcdSource, so
 * the source is read back from the prefix that formatting produced. The literal "default" counts
 * as absent everywhere, like a blank value.
 */
package com.ixtatia.ib.domain.backend.exception;

import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.google.common.base.Strings;

public final class BackendErrorCodeFormatter {
    private static final String SEPARATOR = "_";
    private static final String DEFAULT = "default";

    private static final String AQUA_ERROR_FORMAT_REPLACE_CODE_WITH_DEFAULT =
            "ErrorInWrongFormat_OverwritingWithDefault";

    private static final String AQUA_ERROR_FORMAT_EXTEND_GIVEN_SOURCE =
            "ErrorInWrongFormat_ExtendWithGivenSource";

    private static final String AQUA_ERROR_FORMAT_EXTEND_DEFAULT_SOURCE =
            "ErrorInWrongFormat_ExtendWithDefaultSource";

    private BackendErrorCodeFormatter() {
        // nothing to do
    }

    public static String getEcdFormattedCode(final String source, final String rawCode,
            final AquaLoggerInterface aquaLogger) {
        String code = "";

        // Four cases, first match wins: a blank or "default" code becomes "default"; a code with a
        // prefix is kept; otherwise the given source is prefixed, else "IB.ASCC". Example: source
        // "PAY" and code "0007" give "PAY_0007".
        if (!isPresent(rawCode)) {
            code = DEFAULT;
            aquaLogger.log(AquaDiagFunction.ASC, AquaProcessStep.ERROR_HANDLING, AquaItems.WORKAROUNDS,
                    AQUA_ERROR_FORMAT_REPLACE_CODE_WITH_DEFAULT);
        } else if (codeHasSourcePrefix(rawCode)) {
            code = rawCode;
        } else if (isPresent(source)) {
            code = source + SEPARATOR + rawCode;

            // Goes through the wrapper so that extensions with whitelisted sources are not logged,
            // while the code is still extended.
            final SourceAbnormalityAquaLogger saAquaLogger =
                SourceAbnormalityAquaLogger.create(aquaLogger);

            saAquaLogger.log(source, AquaDiagFunction.ASC, AquaProcessStep.ERROR_HANDLING,
                    AquaItems.WORKAROUNDS, AQUA_ERROR_FORMAT_EXTEND_GIVEN_SOURCE + "=" + rawCode);
        } else {
            code = "IB.ASCC" + SEPARATOR + rawCode;
            aquaLogger.log(AquaDiagFunction.ASC, AquaProcessStep.ERROR_HANDLING, AquaItems.WORKAROUNDS,
                    AQUA_ERROR_FORMAT_EXTEND_DEFAULT_SOURCE + "=" + rawCode);
        }

        return code;
    }

    private static boolean isPresent(final String value) {
        if (StringUtils.isNullOrWhitespace(value) || value.equals(DEFAULT)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The prefix is everything before the last underscore and must not be blank: "IB.ASCC_0002"
     * has prefix "IB.ASCC" and "A_B_C" has "A_B", while "_0002" and "0002" have none.
     */
    private static boolean codeHasSourcePrefix(final String code) {
        if (!isPresent(code)) {
            return false;
        } else {
            final int sepIndex = code.lastIndexOf(SEPARATOR);

            final String source =
                    (sepIndex != -1) ? code.substring(0, sepIndex) : "";

            return !StringUtils.isNullOrWhitespace(source);
        }
    }

    /**
     * Prefers the prefix inside the code, then the given source, then "IB.ASCC". Example: ("PAY",
     * "PAY_0007") gives "PAY"; ("", "default") gives "IB.ASCC", since "default" carries no prefix.
     */
    public static String resolveEcdSource(final String source, final String code) {
        final String ecdSource;

        if (codeHasSourcePrefix(code)) {
            ecdSource = getSourcePrefix(code);
        } else if (isPresent(source)) {
            ecdSource = source;
        } else {
            ecdSource = "IB.ASCC";
        }

        return ecdSource;
    }

    /**
     * Same last-underscore split as codeHasSourcePrefix; it is called only after that check
     * passed, so it yields a non-blank prefix.
     */
    private static String getSourcePrefix(final String code) {
        if (!isPresent(code)) {
            return "";
        } else {
            final int sepIndex = code.lastIndexOf(SEPARATOR);

            final String source =
                (sepIndex != -1) ? code.substring(0, sepIndex) : "";

            return Strings.nullToEmpty(source);
        }
    }
}
