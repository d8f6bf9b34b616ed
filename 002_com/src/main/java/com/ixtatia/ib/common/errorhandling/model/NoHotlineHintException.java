package com.ixtatia.ib.common.errorhandling.model;

/**
 * Indicates that there is no valid hotline hint text configured
 * in the error code catalog.
 *
 *
 */
public class NoHotlineHintException extends Exception
{

    /**
     * @param message
     *            Describes the reason for the exception
     */
    public NoHotlineHintException(String message)
    {
        // A checked exception, so callers must catch or declare it.
        super(message);
    }

}
