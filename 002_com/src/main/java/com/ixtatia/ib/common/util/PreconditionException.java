package com.ixtatia.ib.common.util;

/**
 * Is thrown to indicate that a precondition failed.
 * 
 */
public class PreconditionException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Checked exception, so callers must catch or declare it.
     */
    public PreconditionException(String message)
    {
        super(message);
    }
}
