package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.logger.IBProtocol;

/**
 * Supports parameter checking before method execution by providing various methods
 */
public final class Preconditions
{
    /** log4j system logger for logging */
    private static final IBProtocol log4jLogger = IBProtocol.getLogger(Preconditions.class);

    private Preconditions()
    {

    }

    /**
     * Throws a {@link NullPointerException} and logs event to EventLog when the given reference is null.
     * 
     * @param reference The reference which is tested for non-null.
     * @throws NullPointerException When the given parameter is null.
     * @return A reference to the given parameter.
     */
    public static <T> T checkNotNullAndLogToEventLog(T reference, String message)
    {
        if(reference == null)
        {
            // Logged before throwing so the message is recorded even if a caller catches the
            // exception silently.
            log4jLogger.error(message);
            throw new NullPointerException(message);
        }

        return reference;
    }

    /**
     * Throws specified exception when the given reference is null.
     * 
     * @param reference The reference which is tested for non-null.
     * @param exception The exception thrown when the given parameter is null.
     * @return A reference to the given parameter.
     */
    public static <T, E extends Throwable> T checkNotNull(T reference, E exception) throws E
    {
        // The caller builds the exception on every call, even for non-null references. Its stack
        // trace points to where it was created, not to this throw. A null exception with a null
        // reference throws NullPointerException instead.
        if(reference == null)
        {
            throw exception;
        }

        return reference;
    }
}
