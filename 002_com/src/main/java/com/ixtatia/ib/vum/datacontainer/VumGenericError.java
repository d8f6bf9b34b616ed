/*
 * Read-only JSON body: the JSON reader fills the fields, no setters exist, and unset fields stay
 * null.
 */
package com.ixtatia.ib.vum.datacontainer;

/**
 * The error body the VUM answers with on a failed request (read from its JSON answer).
 */
public class VumGenericError {

    private String error_code; // NOSONAR name of the JSON field
    private String message;

    public String getError_code() { // NOSONAR name of the JSON field
        return error_code;
    }

    public String getMessage() {
        return message;
    }
}
