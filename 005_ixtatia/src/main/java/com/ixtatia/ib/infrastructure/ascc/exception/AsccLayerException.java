package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.google.common.base.Strings;

/**
 * Exception of the Ascc data access layer. Carrying a stack trace, a message code, a message source, a usecase identifier and additional error data.
 */
public class AsccLayerException extends Exception {

    /** The state related to a default exception (case unknown). */
    public static final int DEFAULT_ERROR_STATE = 1;

    /** The use case definition. */
    private final transient Usecase usecase;

    /** The errors' state information. */
    private final int state;

    /** The exception's raw code. */
    private final String rawCode;

    /** The exception's raw source. */
    private final String rawSource;

    /** The exception's additional error data. */
    private final String errorData;

    /**
     * Class constructor specifying details about the occurred error.
     *
     * @param usecase
     *            The use case definition.
     * @param state
     *            The state of the exception.
     * @param rawSource
     *            The source where the exception has occurred.
     * @param rawCode
     *            The exception's code.
     * @param message
     *            Provides a more detailed description of the exception if desired.
     * @param throwable
     *            The originally thrown exception if available (nullable).
     * @param errorData
     *            The exception's additional error data.
     */
    public AsccLayerException(final Usecase usecase,
            final int state,
            final String rawSource,
            final String rawCode,
            final String message,
            final Throwable throwable,
            final String errorData) {
        // A null or empty message becomes "unknown error", so getMessage never returns null or
        // empty. The cause may be null.
        super(Strings.isNullOrEmpty(message) ? "unknown error" : message, throwable);
        // A null use case becomes UNDEFINED, so getBusinessCase and toString never dereference
        // null on a freshly built instance.
        this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
        this.state = state;
        // A missing source, code or error data is stored as an empty string, never null.
        // IbAsccException instead substitutes "default" for a missing source or code.
        this.rawSource = Strings.nullToEmpty(rawSource);
        this.rawCode = Strings.nullToEmpty(rawCode);
        this.errorData = Strings.nullToEmpty(errorData);
    }

    public int getState() {
        return state;
    }

    /**
     * Returns a human readable description (accessible to the API user) of the use case which has been executed when the exception occurred.
     */
    public String getBusinessCase() {
        // The use case is non-null here because the constructor replaces null with UNDEFINED.
        return usecase.getDescription();
    }

    /**
     * Getter method to identify the use case which has been executed when the exception occurred.
     */
    public Usecase getUsecase() {
        return usecase;
    }

    /**
     * Getter method for the raw exception code. Code has same format as received from underlying software (e.g. ASCC).
     */
    public String getRawCode() {
        return rawCode;
    }

    /**
     * Getter method for the exception source. Source represents name of underlying software (e.g. ASCC).
     */
    @Deprecated
    public String getRawSource() {
        return rawSource;
    }

    /**
     * Getter method for the exceptions additional error data.
     */
    public String getErrorData() {
        return errorData;
    }

    @Override
    public String toString() {
        // The labels errorCode and errorSource print the raw code and raw source. Missing values
        // show as empty text, not "null".
        return new StringBuilder("AsccLayerException [useCase=").append(usecase)
                .append(", message=")
                .append(getMessage())
                .append(", errorCode=")
                .append(rawCode)
                .append(", errorSource=")
                .append(rawSource)
                .append(", state=")
                .append(state)
                .append(", errorData=")
                .append(errorData)
                .append("]")
                .toString();
    }

}
