/*
 * Converts any Throwable into an IbBackendException: it first picks a raw code, message, source
 * and data by the throwable's type, then formats code and source through BackendErrorCodeFormatter
 * and keeps the throwable as the cause. A BackendException supplies its own raw values, other
 * throwables get BackendErrorCodes entries, and a null throwable gets a placeholder message.
 * Additional error infos are the only optional input.
 */
package com.ixtatia.ib.domain.backend.exception;

import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.exception.BackendAdditionalErrorInfos;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodes;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

public final class IbBackendExceptionBuilderByThrowable {

    private final Usecase usecase;
    private final Throwable throwable;
    private BackendAdditionalErrorInfos backendAdditionalErrorInfos;

    IbBackendExceptionBuilderByThrowable(final Usecase inUsecase,
                                         final Throwable inThrowable) {
        this.usecase = inUsecase == null ? Usecase.UNDEFINED : inUsecase;
        this.throwable = inThrowable;
        this.backendAdditionalErrorInfos = null;
    }

    public IbBackendExceptionBuilderByThrowable withAdditionalErrorInfos(final BackendAdditionalErrorInfos val) {
        this.backendAdditionalErrorInfos = val;
        return this;
    }

    public IbBackendException build() {
        final String errorCode;
        final String errorMessage;
        // Source for every case except a BackendException, which replaces it with its own raw
        // source.
        String errorSource = "IB.ASCC";
        String errorData = null;

        // Branches are checked in order and the first match wins. Example: null yields code
        // "default", which the formatter keeps as "default", and the source resolves to "IB.ASCC".
        if (throwable == null) {
            errorCode = "default";
            errorMessage = "No exception available!";
        } else if (throwable instanceof BackendException) {
            final BackendException be = (BackendException) throwable;
            errorMessage = be.getMessage();
            errorCode = be.getRawCode();
            errorSource = be.getRawSource();
            errorData = be.getErrorData();
        } else if (throwable instanceof IllegalStateException) {
            // In this and the next branch the source stays "IB.ASCC", so a code without a prefix
            // is formatted to "IB.ASCC_" followed by that code.
            errorCode = BackendErrorCodes.IB_ASCC_0002.getCode();
            errorMessage = throwable.getMessage();
        } else {
            errorCode = BackendErrorCodes.IB_ASCC_0000.getCode();
            // A null message from the throwable becomes "unknown error" in the exception
            // constructor.
            errorMessage = throwable.getMessage();
        }

        final AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE
                .getService(AquaLoggerAccess.class)
                .getAquaLogger();

        final String formattedCode =
                BackendErrorCodeFormatter.getEcdFormattedCode(errorSource, errorCode, aquaLogger);

        final String formattedSource =
                BackendErrorCodeFormatter.resolveEcdSource(errorSource, formattedCode);

        return new IbBackendException(usecase,
                IbBackendException.DEFAULT_ERROR_STATE,
                formattedSource,
                formattedCode,
                errorMessage,
                throwable,
                errorData,
                this.backendAdditionalErrorInfos);
    }
}
