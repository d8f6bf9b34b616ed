/*
 * Checked exception that marks a data validation failure while carrying the same usecase, state,
 * code, source, message, cause, data and additional infos as IbBackendException; its constructor
 * only forwards to the parent, which applies all defaults.
 */
package com.ixtatia.ib.domain.backend.exception;

import com.ixtatia.ib.common.services.backend.exception.BackendAdditionalErrorInfos;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class BackendDataValidationException extends IbBackendException {
    private static final long serialVersionUID = 1L;

    /**
     * Package-private, so only code in this package can create it, as
     * IbBackendExceptionBuilderByDef.buildValidationException does.
     */
    BackendDataValidationException(final Usecase useCase,
                                   final int state,
                                   final String errorSource,
                                   final String errorCode,
                                   final String message,
                                   final Throwable traceable,
                                   final String errorData,
                                   final BackendAdditionalErrorInfos additionalErrorInfo) {
        super(useCase, state, errorSource, errorCode, message, traceable, errorData, additionalErrorInfo);
    }
}
