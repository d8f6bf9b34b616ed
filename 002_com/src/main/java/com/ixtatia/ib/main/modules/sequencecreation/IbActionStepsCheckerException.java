/*
 * Exception carrying the IbError of a failed step plan check, which CreateSequenceModule turns
 * into a FAILED result; the package-private constructor limits creation to this package.
 */
package com.ixtatia.ib.main.modules.sequencecreation;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.errorhandling.IbError;

public class IbActionStepsCheckerException extends IbCoreException {

    private static final long serialVersionUID = 1L;

    IbActionStepsCheckerException(String exceptionMessage, IbError error) {
        super(exceptionMessage, error);
    }
}
