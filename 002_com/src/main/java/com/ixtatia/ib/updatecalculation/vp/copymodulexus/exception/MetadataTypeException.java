package com.ixtatia.ib.updatecalculation.vp.copymodulexus.exception;

import java.io.IOException;

/**
 * Exception thrown when reading XUS metadata fails.
 */
public class MetadataTypeException extends Exception
{

    /**
     * Creates new exception object with specified detail message and original IOException cause.
     *
     * @param message message describing what happened.
     * @param cause IO exception that occured.
     */
    public MetadataTypeException(String message, IOException cause)
    {
        // Keeps the IOException as cause, so its message and stack trace stay reachable through
        // getCause().
        super(message, cause);
    }
}
