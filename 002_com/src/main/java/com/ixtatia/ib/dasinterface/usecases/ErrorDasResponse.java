/*
 * Holds the four text parts of an error answer in plain mutable fields. An XML binder can fill
 * them through the no-argument constructor and the setters, or code can set all four at once with
 * the four-argument constructor. toString prints all four for logs.
 */
package com.ixtatia.ib.dasinterface.usecases;

/**
 * The error part of a DAS response: formatted error code, its source, the use case and the
 * message (with the messages of the causes). Marshalled as XML through the getter/setter pairs.
 */
public class ErrorDasResponse {

    private String code;
    private String source;
    private String usecase;
    private String message;

    /**
     * Needed by JAXB.
     */
    public ErrorDasResponse() {
    }

    /**
     * Takes its arguments in the order code, source, usecase, message, which differs from
     * JobError's constructor. No value is checked, so a null stays null.
     */
    public ErrorDasResponse(final String code, final String source, final String usecase, final String message) {
        this.code = code;
        this.source = source;
        this.usecase = usecase;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public String getSource() {
        return source;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    public String getUsecase() {
        return usecase;
    }

    public void setUsecase(final String usecase) {
        this.usecase = usecase;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorDasResponse [code=" + code + ", source=" + source + ", usecase=" + usecase + ", message=" + message
                + "]";
    }
}
