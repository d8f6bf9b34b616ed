/*
 * Holds the segment keys ErrorHelper searches for when it splits a semicolon-separated exception
 * text into code, source and message.
 */
package com.ixtatia.ib.asc.dbl.exception;

public abstract class AbstractExceptionConstants {

    private AbstractExceptionConstants() {

    }

    public static final String EXCEPTION_KEY = "**EXCEPTION**";

    public static final String MESSAGE_KEY = "message";
    public static final String MESSAGE_CODE_KEY = "code";
    public static final String MESSAGE_SOURCE_KEY = "source";
}
