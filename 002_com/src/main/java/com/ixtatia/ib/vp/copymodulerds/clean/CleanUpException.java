package com.ixtatia.ib.vp.copymodulerds.clean;

/**
 * Thrown by Item.remove when deleting fails. ItemCleaner logs it and goes on with the next item.
 */
public class CleanUpException extends Exception
{
    /**
     * Constructs a new CleanUpException with the specified detail message
     * and cause.
     * <p>
     * <p>Note that the detail message associated with {@code cause} is
     * <i>not</i> automatically incorporated into this exception's detail
     * message.
     *
     * @param message the detail message (which is saved for later retrieval
     *                by the {@link #getMessage()} method).
     * @param cause   the cause (which is saved for later retrieval by the
     *                {@link #getCause()} method).  (A <tt>null</tt> value is permitted,
     *                and indicates that the cause is nonexistent or unknown.)
     */
    public CleanUpException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
