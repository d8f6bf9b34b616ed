/*
 * Exception for missing enhanced rights that carries only a message, with no IbError and no cause.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;

public class AsamAccessMissingEnhancedRightsException extends AsamAccessException {

    private static final long serialVersionUID = 1L;

    public AsamAccessMissingEnhancedRightsException(String message) {
        super(message, null);
    }

}
