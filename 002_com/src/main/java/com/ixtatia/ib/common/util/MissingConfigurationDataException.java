package com.ixtatia.ib.common.util;

/**
 * This exception shall be thrown when configuration data is missing.
 *
 */
public class MissingConfigurationDataException extends Exception
{

    /**
     * Leaves both message and cause null.
     */
    public MissingConfigurationDataException()
    {
    }

    /**
     * Class constructor.
     * 
     * @param message The detailed message about thrown exception.
     */

    public MissingConfigurationDataException(String message)
    {
        super(message);
    }
    
    /**
     * Class constructor.
     * 
     * @param cause The root cause that was thrown.
     */
    public MissingConfigurationDataException(Throwable cause)
    {
        // The message becomes cause.toString(), or null if the cause is null.
        super(cause);
    }

}
