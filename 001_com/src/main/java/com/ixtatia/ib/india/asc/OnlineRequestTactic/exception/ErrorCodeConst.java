/*
 * Holds shared marker strings; the private constructor keeps the class from being instantiated.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception;

public final class ErrorCodeConst {

    public static final String DEFAULT = "default";

    public static final String UNDEFINED = "undefined";

    private ErrorCodeConst() {
        //no-op
    }
}
