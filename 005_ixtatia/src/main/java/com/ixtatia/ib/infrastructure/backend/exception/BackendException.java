package com.ixtatia.ib.infrastructure.backend.exception;

import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.base.Strings;

/**
 * This exception describes an error originated from the ASCC backend.
 */
public class BackendException extends Exception {

    private static final long serialVersionUID = 1L;

    public static final int DEFAULT_ERROR_STATE = 1;
    
    /**
     * Transient: the field is not serialized, so after deserialization it holds null and
     * getBusinessCase() would throw.
     */
    private final transient Usecase usecase;
    private final int state;
    private final String errorCode;
    private final String errorSource;
    private final String errorData;
    
    /**
     * Constructor for BackendException. The exception description may be {@code null} or empty. Field checking will be performed.
     * @param businessCase the corresponding business case used for addressing the backend. May be {@code null}.
     * @param state internal number for the eror which occurred.
     * @param rawSource the raw data describing the source.
     * @param rawCode the raw data describing the error code.
     * @param message a user friendly message describing the error. May be {@code null} or empty.
     * @param relatedException a possible exception cause internally making the backend call fail. May be {@code null}.
     * @param errorData additional error data. May be {@code null}.
     */
    public BackendException(
            final Usecase businessCase,
            final int state,
            final String rawSource,
            final String rawCode, 
            final String message,
            final Throwable relatedException,
            final String errorData) {
        // A null or empty message becomes "unknown error", so getMessage() never returns null or
        // empty here. The cause may be null.
        super(Strings.isNullOrEmpty(message) ? "unknown error" : message,relatedException);
        // A null business case maps to Usecase.UNDEFINED, so getBusinessCase() does not
        // dereference null on a freshly built instance.
        this.usecase = businessCase == null ? Usecase.UNDEFINED : businessCase;
        this.state = state;
        // Null raw strings are stored as empty strings, so the raw getters never return null.
        this.errorSource = Strings.nullToEmpty(rawSource);
        this.errorCode = Strings.nullToEmpty(rawCode);
        this.errorData = Strings.nullToEmpty(errorData);
    }
    
    /**
     * Gets the internal error number.
     * 
     * @return the internal error number.
     */
    public int getState() {
        return state;
    }
    
    /**
     * @return the description of the business case used for addressing the backend.
     */
    public String getBusinessCase() {
        return usecase.getDescription();
    }

    /**
     * @return the corresponding business case used for addressing the backend.
     */
    public Usecase getUsecase() {
        return usecase;
    }

    
    /**
     * @return the backend specific error code.
     */
    public String getRawCode() {
        return errorCode;
    }
    
    /**
     * @return the backend specific raw error data describing the source.
     * @deprecated use {@link #getRawCode()} instead.
     */
    @Deprecated
    public String getRawSource() {
        return errorSource;
    }

    /**
     * @return additional error data.
     */
    public String getErrorData() {
        return errorData;
    }
    
    @Override
    public String toString() {
        // Leaves out the message and the cause; read those with getMessage() and getCause().
        return "BackendException [usecase=" + usecase + ", state=" + state + ", errorCode="
                + errorCode + ", errorSource=" + errorSource + ", errorData=" + errorData + "]";
    }

}
