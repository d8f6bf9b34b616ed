/*
 * Subtype built only from a message and an IbError, so getMcdError is always empty and there is no
 * cause.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.common.errorhandling.IbError;

public class AsamAccessInvalidVariantException extends AsamAccessException {
    private static final long serialVersionUID = 1L;

    public AsamAccessInvalidVariantException(String exceptionMessage, IbError error) {
        super(exceptionMessage, error);
    }
}
