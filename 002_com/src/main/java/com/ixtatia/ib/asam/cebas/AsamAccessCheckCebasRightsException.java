/*
 * Exception for a failed cebas rights check; it wraps the cause and passes no IbError to its
 * parent.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;

public class AsamAccessCheckCebasRightsException extends AsamAccessException {

    private static final long serialVersionUID = 1L;

    public AsamAccessCheckCebasRightsException(String message, Throwable cause) {
        super(message, null, cause);
    }

}
