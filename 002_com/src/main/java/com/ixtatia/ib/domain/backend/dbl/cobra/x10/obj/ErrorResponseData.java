/*
 * Holds one reported error: a message code, source and text, plus a list of ErrorPointer entries.
 * The first constructor sets only the id and type. The other two set only the message fields and
 * leave id and type to AbstractData's no-argument constructor.
 */
package com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj;

import java.util.ArrayList;
import java.util.List;

public class ErrorResponseData extends AbstractData {

    private String messageCode;
    private String messageSource;
    private String message;
    private List<ErrorPointer> errorPointer = new ArrayList<>();

    public ErrorResponseData(final String id, final String type) {
        super(id, type);
    }

    /**
     * Leaves errorPointer as the fresh empty list, so addErrorPointer works straight away.
     */
    public ErrorResponseData(final String messageCode, final String messageSource, final String message) {
        this.messageCode = messageCode;
        this.messageSource = messageSource;
        this.message = message;
    }

    /**
     * Keeps the given list by reference, so addErrorPointer appends to the caller's list, and a
     * null list makes it throw.
     */
    public ErrorResponseData(final String messageCode, final String messageSource, final String message,
		final List<ErrorPointer> errorPointer) {
        this.messageCode = messageCode;
        this.messageSource = messageSource;
        this.message = message;
        this.errorPointer = errorPointer;
    }

    public String getMessageCode() {
        return this.messageCode;
    }

    public void setMessageCode(final String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessageSource() {
        return this.messageSource;
    }

    public void setMessageSource(final String messageSource) {
        this.messageSource = messageSource;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public List<ErrorPointer> getErrorPointer() {
        return this.errorPointer;
    }

    public void setErrorPointer(final List<ErrorPointer> errorPointer) {
        this.errorPointer = errorPointer;
    }

    /**
     * Appends to whatever list is current, including one installed by setErrorPointer.
     */
    public void addErrorPointer(final ErrorPointer pointer) {
        this.errorPointer.add(pointer);
    }

}
