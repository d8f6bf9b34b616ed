package com.ixtatia.ib.vp.copymodulerds.clean;

/**
 * Thrown when a collector cannot choose items that meet its task. ItemCleaner wraps it.
 */
class SearchException extends Exception
{
    /**
     * Constructs a new SearchException with the specified detail message.
     *
     * @param message the detail message (which is saved for later retrieval
     *                by the {@link #getMessage()} method).
     */
    public SearchException(String message)
    {
        super(message);
    }
}
