package com.ixtatia.ib.updatecalculation.vp.modules;

/**
 * Exceptions raised by the VP executors.
 */
class VpExecutorException extends Exception{

    /**
     * Instantiates a new vp executor exception.
     *
     * @param message the message
     * @param cause the cause
     */
    VpExecutorException(final String message, final Throwable cause){
        // Keeps the underlying exception as the cause, so its stack trace stays attached.
        super(message,cause);
    }

    /**
     * Instantiates a new vp executor exception.
     *
     * @param message the message
     */
    VpExecutorException(final String message){
        // For failures that have no underlying exception, such as a missing session or listener.
        super(message);
    }
}
