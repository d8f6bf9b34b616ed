/*
 * Immutable snapshot of an IbBackendException exposed through IIbErrorDefinition: the constructor
 * copies business case, message, code, source, state and error data once, turning null strings
 * into empty ones, so the string getters never return null.
 */
package com.ixtatia.ib.domain.backend.exception;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.google.common.base.Strings;

import java.util.Optional;

public class BackendErrorDefinition implements IIbErrorDefinition {
    private final String businessCase;
    private final String message;
    private final String messageCode;
    private final String messageSource;
    private final Integer state;
    private final Optional<String> errorData;

    /**
     * The business case is the usecase description; errorData is empty only when the exception's
     * getter returns null, otherwise it holds that string, even an empty one.
     */
    public BackendErrorDefinition(final IbBackendException e) {
        super();
        this.businessCase = Strings.nullToEmpty(e.getBusinessCase());
        this.message = Strings.nullToEmpty(e.getMessage());
        this.messageCode = Strings.nullToEmpty(e.getCode());
        this.messageSource = Strings.nullToEmpty(e.getSource());
        this.state = e.getState();
        this.errorData = Optional.ofNullable(e.getErrorData());
    }

    @Override
    public String getBusinessCase() {
        return this.businessCase;
    }

    public String getMessage() {
        return this.message;
    }

    public Integer getState() {
        return this.state;
    }

    /**
     * errorData prints in Optional form, as Optional[value] or Optional.empty.
     */
    @Override
    public String toString() {
        return "BackendErrorDefinition [businessCase="
            + businessCase
            + ", message="
            + message
            + ", messageCode="
            + messageCode
            + ", messageSource="
            + messageSource
            + ", state="
            + state
            + ", errorData="
            + errorData
            + "]";
    }

    @Override
    public String getCode() {
        return messageCode;
    }

    @Override
    public String getSource() {
        return messageSource;
    }

    public Optional<String> getErrorData() {
        return errorData;
    }
}
