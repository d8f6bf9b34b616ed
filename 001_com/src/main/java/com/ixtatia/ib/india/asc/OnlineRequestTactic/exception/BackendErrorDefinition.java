/*
 * Copies the error details out of an IbBackendException into an immutable IIbErrorDefinition,
 * replacing null strings with empty ones and wrapping the error data in an Optional.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception;

import com.google.common.base.Strings;

import java.util.Optional;

/**
 * Backend error definition.
 */
public class BackendErrorDefinition implements IIbErrorDefinition {

    private final String businessCase;

    private final String message;

    private final String messageCode;

    private final String messageSource;

    private final Integer state;

    private final Optional<String> errorData;

    /**
     * Construct a proper error description from data in a {@code IbBackendException}.
     * 
     * @param exception the IbBackendException holding the error data to forward
     */
    public BackendErrorDefinition(final IbBackendException exception) {
        super();
        // The business case is the description of the exception's Usecase.
        this.businessCase = Strings.nullToEmpty(exception.getBusinessCase());
        this.message = Strings.nullToEmpty(exception.getMessage());
        this.messageCode = Strings.nullToEmpty(exception.getCode());
        this.messageSource = Strings.nullToEmpty(exception.getSource());
        // The exception's int state is boxed here, so getState never returns null.
        this.state = exception.getState();
        // IbBackendException's constructor stores null error data as an empty string, so for data
        // read through that getter this Optional holds "" rather than being empty.
        this.errorData = Optional.ofNullable(exception.getErrorData());
    }

    public String getBusinessCase() {
        return this.businessCase;
    }

    public String getMessage() {
        return this.message;
    }

    public Integer getState() {
        return this.state;
    }

    @Override
    public String toString() {
        return "BackendErrorDefinition [businessCase=" + this.businessCase + ", message=" + this.message + ", messageCode=" + this.messageCode
                + ", messageSource=" + this.messageSource + ", state=" + this.state + ", errorData=" + this.errorData + "]";
    }

    @Override
    public String getCode() {
        return this.messageCode;
    }

    @Override
    public String getSource() {
        return this.messageSource;
    }

    public Optional<String> getErrorData() {
        return this.errorData;
    }

}
