/*
 * Holds the source, code and message of one job error as mutable strings.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

/**
 * Error of a redocumentation job as reported by the backend.
 */
public class JobError {

    private String source;
    private String code;
    private String message;

    public JobError() {
    }

    /**
     * The argument order is source, code, message, while ErrorDasResponse starts with code. Values
     * are stored without checks.
     */
    public JobError(final String source, final String code, final String message) {
        this.source = source;
        this.code = code;
        this.message = message;
    }

    public String getSource() {
        return source;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    public String getCode() {
        return code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }
}
