package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.google.common.base.Strings;

/**
 * Exception of the IbAscc layer. Inherits {@link Exception} and carries a stack trace, a message, a use case identifier and additional error data.
 */
public class IbAsccException extends Exception {

    /**
     * The serialized form is versioned explicitly. The use case field is transient and is not part
     * of it.
     */
    private static final long serialVersionUID = 1L;

    /** The state related to a default exception (case unknown). */
    public static final int DEFAULT_ERROR_STATE = 1;

    /** Default value for a missing error source or code. */
    private static final String DEFAULT = "default";

    /** The use case definition. */
    private final transient Usecase usecase;

    /** The errors' state information. */
    private final int state;

    /** The exception's code. */
    private final String errorCode;

    /** The exception's source. */
    private final String errorSource;

    /** The exception's additional error data. */
    private final String errorData;

    /**
     * Class constructor specifying details about the occurred error.
     *
     * @param usecase
     *            The use case definition.
     * @param state
     *            The state of the exception.
     * @param messageSource
     *            The source where the exception has occurred.
     * @param messageCode
     *            The exception's code.
     * @param message
     *            Provides a more detailed description of the exception if desired.
     * @param throwable
     *            The originally thrown exception if available.
     * @param errorData
     *            The exception's additional error data.
     */
    public IbAsccException(final Usecase usecase,
            final int state,
            final String messageSource,
            final String messageCode,
            final String message,
            final Throwable throwable,
            final String errorData) {
        // A null or empty message becomes "unknown error", so getMessage never yields null or
        // empty. The cause may be null.
        super(Strings.isNullOrEmpty(message) ? "unknown error" : message, throwable);
        // A null use case becomes UNDEFINED, which keeps getBusinessCase free of null on a freshly
        // built instance.
        this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
        this.state = state;
        // Only null is replaced by "default". An empty source or code is kept as empty, unlike
        // AsccLayerException, which turns null into empty.
        this.errorSource = messageSource == null ? DEFAULT : messageSource;
        this.errorCode = messageCode == null ? DEFAULT : messageCode;
        // Error data falls back to an empty string, not to "default".
        this.errorData = Strings.nullToEmpty(errorData);
    }

    public int getState() {
        return state;
    }

    /**
     * Returns a human readable description (accessible to the API user) of the use case which has been executed when the exception occurred.
     */
    public String getBusinessCase() {
        return usecase.getDescription();
    }

    /**
     * Getter method to identify the use case which has been executed when the exception occurred.
     */
    public Usecase getUsecase() {
        return usecase;
    }

    /**
     * Getter method for the exception code. Code has same format as received from underlying software (e.g. ASCC).
     */
    public String getCode() {
        return errorCode;
    }

    /**
     * Getter method for the exception source. Source represents name of underlying software (e.g. ASCC).
     */
    @Deprecated
    public String getSource() {
        return errorSource;
    }

    /**
     * Getter method for the exceptions additional error data.
     */
    public String getErrorData() {
        return errorData;
    }

    @Override
    public String toString() {
        // A source or code given as null prints as "default" here, because the constructor
        // substituted it.
        return new StringBuilder("IbAsccException [useCase=").append(usecase)
                .append(", message=")
                .append(getMessage())
                .append(", errorCode=")
                .append(errorCode)
                .append(", errorSource=")
                .append(errorSource)
                .append(", state=")
                .append(state)
                .append(", errorData=")
                .append(errorData)
                .append("]")
                .toString();
    }

}
