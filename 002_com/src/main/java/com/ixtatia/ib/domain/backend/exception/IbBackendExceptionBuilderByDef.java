/*
 * Builds backend exceptions from a BackendErrorCodeDefinition, taking code, source and message
 * from it and optionally adding a cause, extra text and additional error infos. build and
 * buildValidationException derive their values the same way and differ only in the returned type;
 * both use the default state and pass no error data, which the exception stores as an empty
 * string. Building does not change the fields, so the builder can build again with the same
 * values.
 */
package com.ixtatia.ib.domain.backend.exception;

import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.exception.BackendAdditionalErrorInfos;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.base.Strings;

public final class IbBackendExceptionBuilderByDef {

    private final Usecase usecase;

    private final BackendErrorCodeDefinition errorDefinition;
    private Throwable throwable;
    private String additionalInfo;
    private BackendAdditionalErrorInfos backendAdditionalErrorInfos;

    /**
     * Package-private, reached through IbBackendExceptionBuilder.byDefinition; the definition is
     * stored as given and is first read by the build methods.
     */
    IbBackendExceptionBuilderByDef(final Usecase inUsecase, final BackendErrorCodeDefinition inErrorDefinition) {
        this.usecase = inUsecase == null ? Usecase.UNDEFINED : inUsecase;
        this.errorDefinition = inErrorDefinition;
        this.backendAdditionalErrorInfos = null;
    }

    public IbBackendExceptionBuilderByDef withThrowable(final Throwable inThrowable) {
        this.throwable = inThrowable;
        return this;
    }

    public IbBackendExceptionBuilderByDef withAdditionalInfo(final String info) {
        this.additionalInfo = info;
        return this;
    }

    /**
     * Stored as given; with null the exception carries no additional infos and
     * hasAdditionalErrorInfo returns false.
     */
    public IbBackendExceptionBuilderByDef withAdditionalErrorInfos(final BackendAdditionalErrorInfos ninfos) {
        this.backendAdditionalErrorInfos = ninfos;
        return this;
    }

    public IbBackendException build() {
        final AquaLoggerInterface aquaLogger = getAquaLogger();

        // The definition's source and code go through the same formatting as in the other
        // builders, so source "PAY" and code "0007" give code "PAY_0007" and source "PAY".
        final String formattedCode =
                BackendErrorCodeFormatter.getEcdFormattedCode(errorDefinition.getSource(),
                        errorDefinition.getCode(),
                        aquaLogger);

        final String formattedSource =
                BackendErrorCodeFormatter.resolveEcdSource(errorDefinition.getSource(),
                        formattedCode);

        // Extra text is appended after one space: message "Field missing" with info "name" becomes
        // "Field missing name"; a null or empty info leaves the message unchanged.
        final String formattedMessage = Strings.isNullOrEmpty(additionalInfo) ? errorDefinition.getMessage() :
            errorDefinition.getMessage() + " " + additionalInfo;

        return new IbBackendException(usecase,
                IbBackendException.DEFAULT_ERROR_STATE,
                formattedSource,
                formattedCode,
                formattedMessage,
                throwable,
                null,
                this.backendAdditionalErrorInfos);
    }

    public BackendDataValidationException buildValidationException() {
        final AquaLoggerInterface aquaLogger = getAquaLogger();

        final String formattedCode =
                BackendErrorCodeFormatter.getEcdFormattedCode(errorDefinition.getSource(),
                        errorDefinition.getCode(),
                        aquaLogger);

        final String formattedSource =
                BackendErrorCodeFormatter.resolveEcdSource(errorDefinition.getSource(),
                        formattedCode);

        final String formattedMessage = Strings.isNullOrEmpty(additionalInfo) ? errorDefinition.getMessage() :
            errorDefinition.getMessage() + " " + additionalInfo;

        // DEFAULT_ERROR_STATE is inherited from IbBackendException, so the state is the same as in
        // build.
        return new BackendDataValidationException(usecase,
                BackendDataValidationException.DEFAULT_ERROR_STATE,
                formattedSource,
                formattedCode,
                formattedMessage,
                throwable,
                null,
                this.backendAdditionalErrorInfos);
    }

    /**
     * Looked up on each build call rather than kept in the builder.
     */
    private AquaLoggerInterface getAquaLogger() {
        return ServiceRegistry.INSTANCE
                .getService(AquaLoggerAccess.class)
                .getAquaLogger();
    }
}
