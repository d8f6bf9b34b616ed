package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.google.common.base.Strings;

/**
 * UseCase exception.
 */
public class IbBackendException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Static constant for the default error state.
     */
    public static final int DEFAULT_ERROR_STATE = 1;

    private static final String DEFAULT = "default";

    /**
     * Transient, so the use case is not part of the serialized form.
     */
    private final transient Usecase usecase;

    private final int state;

    private final String errorCode;

    private final String errorSource;

    private final String errorData;

    /**
     * Constructor with all details to describe the error. <strong>Package private: use {@link IbBackendExceptionBuilder}.</strong>
     * 
     * @param usecase the Usecase identifying the entity affected by the error
     * @param state the error state in the scope of the source affected
     * @param messageSource the source affected by the error
     * @param messageCode the error code in the scope of the source affected 
     * @param message the error message
     * @param throwable the cause of the error, may be null
     * @param errorData additional error data, may be null
     */
    IbBackendException(final Usecase usecase, final int state, final String messageSource, final String messageCode, final String message,
            final Throwable throwable, final String errorData) {
        // A null or empty message is replaced by "unknown error". The throwable, possibly null,
        // becomes the cause.
        super(Strings.isNullOrEmpty(message) ? "unknown error" : message, throwable);
        this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
        this.state = state;
        // Only null falls back to "default"; an empty source or code is kept as given.
        this.errorSource = messageSource == null ? DEFAULT : messageSource;
        this.errorCode = messageCode == null ? DEFAULT : messageCode;
        // Missing error data becomes "", so this field is never null.
        this.errorData = Strings.nullToEmpty(errorData);
    }

    /**
     * Get the state of the error.
     * 
     * @return the state of the error
     */
    public int getState() {
        return this.state;
    }

    /**
     * Get description of the Usecase containing additional information about the error situation.
     * 
     * @return the description of the Usecase
     */
    public String getBusinessCase() {
        // The use case is set to Usecase.UNDEFINED at construction when none is given.
        return this.usecase.getDescription();
    }

    /**
     * Return the Usecase enum describing the configuration the error occurred in.
     * 
     * @return the Usecase
     */
    public Usecase getUsecase() {
        return this.usecase;
    }

    /**
     * Get the error code defining the error.
     * May be a default code if no code was given on construction.
     * 
     * @return the error code
     */
    public String getCode() {
        return this.errorCode;
    }

    /**
     * Get the source of the error as resolved on construction.
     * The source is either the one provided with the construction in conjunction with the error code
     * or taken as prefix of the error code used on construction.
     * May be a default value, if no prefix found in construction.
     * {@link BackendErrorCodeFormatter} for details.
     * @return the source of the error
     */
    @Deprecated
    public String getSource() {
        return this.errorSource;
    }

    public String getErrorData() {
        return this.errorData;
    }

    /**
     * Get a String description of the object.
     * 
     * @return the String description
     */
    @Override
    public String toString() {
        return "IbBackendException [useCase=" + this.usecase + ", message=" + this.getMessage() + ", errorCode=" + this.errorCode + ", errorSource="
                + this.errorSource + ", state=" + this.state + ", errorData=" + this.errorData + "]";
    }

}
