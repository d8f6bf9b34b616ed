/*
 * AsamAccessException subtype with both parent constructor forms. With a cause, an MCDException's
 * error is extracted; without one, getMcdError is empty.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.common.errorhandling.IbError;

public class AsamAccessRefreshEcuException extends AsamAccessException {
    private static final long serialVersionUID = 1501695145379780334L;

    public AsamAccessRefreshEcuException(String exceptionMessage, IbError error, Throwable cause) {
        super(exceptionMessage, error, cause);
    }

    public AsamAccessRefreshEcuException(String exceptionMessage, IbError error) {
        super(exceptionMessage, error);
    }
}
