package com.ixtatia.ib.infrastructure.ascc.exception.builder;

import com.ixtatia.ascc.enumerations.AsccErrorCode;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.error.AsccErrorCodes;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.google.common.base.Strings;

/**
 * Don't use this constructor directly, but call {@link AsccLayerExceptionBuilder} instead.
 */
public final class AsccLayerExceptionBuilderByThrowable {

    /**
     * Matched case-insensitively, because messages are upper-cased before searching.
     */
    private final static String ASCCEXCEPTIONMARK = "ASCC_";

    private final Usecase usecase;

    private final Throwable throwable;

    /**
     * @param usecase
     *            The use case definition.
     * @param throwable
     *            The root cause for this exception.
     */
    AsccLayerExceptionBuilderByThrowable(final Usecase usecase, final Throwable throwable) {
        this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
        this.throwable = throwable;
    }

    /**
     * Creates a new exception using the information provided.
     *
     * @return The created exception.
     */
    public AsccLayerException build() {
        String errorCode;
        String errorSource;
        String message;

        // With no throwable there is no cause to inspect, so code and source stay empty and the
        // message is fixed.
        if (throwable == null) {
            errorCode = "";
            errorSource = "";
            message = "No exception available!";
        } else if (throwable instanceof AsccException) {
            // Checked before IllegalStateException, so an AsccException always gets its own code
            // mapping.
            return build(usecase, (AsccException) throwable);
        } else {
            if (throwable instanceof IllegalStateException) {
                errorCode = AsccErrorCodes.IB_ASCC_0002.getCode();
                errorSource = AsccErrorCodes.IB_ASCC_0002.getSource();
                // The message may be null, in which case the exception's message becomes "unknown
                // error".
                message = throwable.getMessage();
            } else {
                errorCode = AsccErrorCodes.IB_ASCC_0000.getCode();
                errorSource = AsccErrorCodes.IB_ASCC_0000.getSource();
                message = throwable.getMessage();
            }
        }

        return new AsccLayerException(usecase, AsccLayerException.DEFAULT_ERROR_STATE, errorSource, errorCode, message, throwable, null);
    }

    /**
     * Creates a new exception based with the information of the Ascc exception.
     *
     * @param usecase
     *            The exception`s usecase.
     * @param asccException
     *            The source exception.
     * @return A new exception based on the service exception.
     */
    private AsccLayerException build(final Usecase usecase, final AsccException asccException) {
        String message = asccException.getMessage();
        final AsccErrorCode asccErrorCode = asccException.getAsccErrorCode();
        String code;
        String source;
        // A specific error code takes precedence over any code embedded in the message.
        if (asccErrorCode != null && asccErrorCode != AsccErrorCode.GENERIC_ERROR) {
            // The code is the decimal text of the number, without the "ASCC_" prefix that the
            // message branch keeps.
            code = Integer.toString(asccErrorCode.code);
            source = asccErrorCode.source;
        } else if (containsAsccExceptionMark(message)) {
            // The position comes from an upper-cased copy, so "ascc_" also matches. The substring
            // is taken from the original message and keeps its case.
            final int startIndexOfASCCCode = message.toUpperCase().indexOf(ASCCEXCEPTIONMARK);
            // e.g. ASCC_1337: length of ASCC exception mark + 4 digits of the error code
            final int endIndexOfASCCCode = Math.min(startIndexOfASCCCode + (ASCCEXCEPTIONMARK.length() + 4), message.length());

            // Example: "Failed at ASCC_42" is shorter than four digits after the mark, so the
            // result is "ASCC_42" through the length cap.
            code = message.substring(startIndexOfASCCCode, endIndexOfASCCCode);
            source = "ASCC";
        } else if (asccErrorCode != null && asccErrorCode == AsccErrorCode.GENERIC_ERROR) {
            // GENERIC_ERROR without a code in the message gives an empty code but keeps the error
            // code's source.
            code = "";
            source = Strings.nullToEmpty(asccErrorCode.source);
        } else {
            // Reached only when the error code is null and the message carries no mark.
            code = AsccErrorCodes.IB_ASCC_0001.getCode();
            source = AsccErrorCodes.IB_ASCC_0001.getSource();
        }
        return new AsccLayerException(usecase, AsccLayerException.DEFAULT_ERROR_STATE, source, code, message, asccException, null);
    }

    /**
     * Checks if the given message contains the ASCC exception error mark.
     *
     * @param pMessage
     *            The Ascc exception message.
     * @return The check result.
     */
    private boolean containsAsccExceptionMark(final String pMessage) {
        // A null message never counts as containing the mark.
        if (pMessage != null && pMessage.toUpperCase().contains(ASCCEXCEPTIONMARK)) {
            return true;
        }
        return false;
    }

}
