/*
 * Subtype built only from a message and an IbError; it has no cause, and getMcdError is always
 * empty.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.common.errorhandling.IbError;

public class AsamAccessMissingExtendedSessionException extends AsamAccessException {

    private static final long serialVersionUID = 1L;

    public AsamAccessMissingExtendedSessionException(String message, IbError ibError) {
        super(message, ibError);
    }

}
