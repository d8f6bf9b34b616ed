/*
 * Gathers everything known about one error code: its ID, source, business case, messages, workflow
 * and an optional presentation. Every part except presentation starts as a fresh default instance,
 * so a newly built definition can be read without null checks. The ID, for example, starts with id
 * "default", and the workflow starts with reaction UNDEFINED and no retry definition. Presentation
 * is kept in a plain nullable field and is wrapped in an Optional only when read.
 */
package com.ixtatia.ib.common.errorhandling.model;

import java.util.Optional;

public class ErrorCodeDefinition {

    private ErrorID_forIB errorCode = new ErrorID_forIB();
    private ErrorCodeSource errorCodeSource = new ErrorCodeSource();
    private ErrorCodeBusinesscase errorCodeBusinesscase = new ErrorCodeBusinesscase();
    private ErrorCodeMessages errorCodeMessages = new ErrorCodeMessages();
    private ErrorCodeWorkflow errorCodeWorkflow = new ErrorCodeWorkflow();
    /**
     * Null until set; getErrorCodePresentation wraps it so callers see Optional.empty() rather
     * than null, while toString prints the raw value.
     */
    private ErrorCodePresentation nullableErrorCodePresentation = null;

    /**
     * @return the errorCode
     */
    public ErrorID_forIB getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode
     *            the errorCode to set
     */
    public void setErrorCode(ErrorID_forIB errorCode) {
        // Stored as given with no check, so passing null replaces the default instance and later
        // getErrorCode calls return null.
        this.errorCode = errorCode;
    }

    /**
     * @return the errorCodeSource
     */
    public ErrorCodeSource getErrorCodeSource() {
        return errorCodeSource;
    }

    /**
     * @param errorCodeSource
     *            the errorCodeSource to set
     */
    public void setErrorCodeSource(ErrorCodeSource errorCodeSource) {
        this.errorCodeSource = errorCodeSource;
    }

    /**
     * @return the errorCodeBusinesscase
     */
    public ErrorCodeBusinesscase getErrorCodeBusinesscase() {
        return errorCodeBusinesscase;
    }

    /**
     * @param errorCodeBusinesscase
     *            the errorCodeBusinesscase to set
     */
    public void setErrorCodeBusinesscase(ErrorCodeBusinesscase errorCodeBusinesscase) {
        this.errorCodeBusinesscase = errorCodeBusinesscase;
    }

    /**
     * @return the errorCodeMessages
     */
    public ErrorCodeMessages getErrorCodeMessages() {
        return errorCodeMessages;
    }

    /**
     * @param errorCodeMessages
     *            the errorCodeMessages to set
     */
    public void setErrorCodeMessages(ErrorCodeMessages errorCodeMessages) {
        this.errorCodeMessages = errorCodeMessages;
    }

    /**
     * @return the errorCodePresentation
     */
    public Optional<ErrorCodePresentation> getErrorCodePresentation() {
        // A new Optional is built on each call from the current field value.
        return Optional.ofNullable(nullableErrorCodePresentation);
    }

    /**
     * @param errorCodePresentation
     *            the errorCodePresentation to set
     */
    public void setErrorCodePresentation(ErrorCodePresentation errorCodePresentation) {
        // Null is accepted and reads back as an empty Optional, so this also clears a presentation
        // set earlier.
        this.nullableErrorCodePresentation = errorCodePresentation;
    }

    /**
     * @return the errorCodeWorkflow
     */
    public ErrorCodeWorkflow getErrorCodeWorkflow() {
        return errorCodeWorkflow;
    }

    /**
     * @param errorCodeWorkflow
     *            the errorCodeWorkflow to set
     */
    public void setErrorCodeWorkflow(ErrorCodeWorkflow errorCodeWorkflow) {
        this.errorCodeWorkflow = errorCodeWorkflow;
    }

    @Override
    public String toString() {
        return "ErrorCodeDefinition [errorCode=" + errorCode + ", errorCodeSource=" + errorCodeSource + ", errorCodeBusinesscase=" + errorCodeBusinesscase + ", errorCodeMessages="
                + errorCodeMessages + ", errorCodeWorkflow=" + errorCodeWorkflow + ", errorCodePresentation=" + nullableErrorCodePresentation + "]";
    }

}
