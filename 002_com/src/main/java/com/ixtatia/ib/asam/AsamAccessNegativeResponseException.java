/*
 * AsamAccessException subtype that adds a NegativeResponseInfo for callers to inspect. It is built
 * without a cause or MCDError, so getMcdError is always empty.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.asam.mcd.NegativeResponseInfo;
import com.ixtatia.ib.common.errorhandling.IbError;

public class AsamAccessNegativeResponseException extends AsamAccessException {

    private static final long serialVersionUID = 1L;
    /**
     * Stored as given; a null argument makes getNegativeResponseInfo return null.
     */
    private final NegativeResponseInfo negativeResponseInfo;

    public AsamAccessNegativeResponseException(String exceptionMessage, IbError ibError,
            NegativeResponseInfo negativeResponseInfo) {
        super(exceptionMessage, ibError);
        this.negativeResponseInfo = negativeResponseInfo;
    }

    public NegativeResponseInfo getNegativeResponseInfo() {
        return negativeResponseInfo;
    }
}
