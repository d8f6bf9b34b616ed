/*
 * Fluent builder for an IbBackendException identified by an error code: the setters fill mutable
 * fields, and build formats code and source through BackendErrorCodeFormatter, fetches the aqua
 * logger from the ServiceRegistry and never sets additional error infos. The state starts at
 * DEFAULT_ERROR_STATE, and only code in this package can change it or the error data.
 */
package com.ixtatia.ib.domain.backend.exception;

import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.base.Strings;

public final class IbBackendExceptionBuilderByCode {

    private static final String DEFAULT = "default";

    private final Usecase usecase;
    private final String errorCode;
    private Throwable throwable;
    private String source;
    private int state;
    private String message;
    private String errorData;

    public IbBackendExceptionBuilderByCode(final Usecase usecase, final String code) {
        this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
        // A null or empty code becomes "default", which the formatter treats as missing and logs
        // as a workaround.
        this.errorCode = Strings.isNullOrEmpty(code) ? DEFAULT : code;
        this.state = IbBackendException.DEFAULT_ERROR_STATE;
    }

    public IbBackendExceptionBuilderByCode withSource(final String inSource) {
        this.source = Strings.nullToEmpty(inSource);
        return this;
    }

    public IbBackendExceptionBuilderByCode withThrowable(final Throwable inThrowable) {
        this.throwable = inThrowable;
        return this;
    }

    public IbBackendExceptionBuilderByCode withMessage(final String inMessage) {
        // Only an explicit null becomes "default"; if withMessage is never called the message
        // stays null and the exception falls back to "unknown error".
        this.message = inMessage == null ? DEFAULT : inMessage;
        return this;
    }

    IbBackendExceptionBuilderByCode withErrorData(final String errorData) {
        this.errorData = Strings.nullToEmpty(errorData);
        return this;
    }

    IbBackendExceptionBuilderByCode withState(final int val) {
        this.state = val;
        return this;
    }

    public IbBackendException build() {
        final AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE
                .getService(AquaLoggerAccess.class)
                .getAquaLogger();

        final String formattedCode =
                BackendErrorCodeFormatter.getEcdFormattedCode(source, errorCode, aquaLogger);

        // Reads the source back from the formatted code, so a code that already has a prefix keeps
        // it even when withSource set another source.
        final String formattedSource =
                BackendErrorCodeFormatter.resolveEcdSource(source, formattedCode);

        return new IbBackendException(usecase,
                this.state,
                formattedSource,
                formattedCode,
                message,
                throwable,
                this.errorData,
                null);
    }
}
