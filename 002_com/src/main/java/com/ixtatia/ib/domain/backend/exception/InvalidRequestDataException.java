package com.ixtatia.ib.domain.backend.exception;

import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * Signals invalid request data. It holds the same inputs IbBackendExceptionBuilder.byDefinition
 * takes, plus a message.
 */
public class InvalidRequestDataException extends Exception {
    private static final long serialVersionUID = 1L;

    private final Usecase usecase;

    private final BackendErrorCodeDefinition errorDefinition;

    private final String msg;

    /**
     * Validation exception which raises when a request is sent to backend containing
     * invalid data.
     *
     * @param usecase UseCase in which exception occurs.
     * @param errorDefinition error definition
     * @param msg additional message
     */
    public InvalidRequestDataException(final Usecase usecase, final BackendErrorCodeDefinition errorDefinition,
            final String msg) {
        // No message is passed up, so getMessage returns null and the text is only available from
        // getMsg. All fields are kept as given, including nulls.
        super();
        this.usecase = usecase;
        this.errorDefinition = errorDefinition;
        this.msg = msg;
    }

    public Usecase getUsecase() {
        return usecase;
    }

    public BackendErrorCodeDefinition getErrorDefinition() {
        return errorDefinition;
    }

    public String getMsg() {
        return msg;
    }
}
