package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.google.common.base.Strings;

/**
 * This class is used for building a {@link BackendException} using the given properties of a {@link BackendErrorCodeDefinition}.
 *
 */
public final class AsccLayerExceptionBuilderByDef {

    private final Usecase usecase;
    private final BackendErrorCodeDefinition errorDefinition;
    private Throwable throwable;
    private String additionalInfo;

    AsccLayerExceptionBuilderByDef(final Usecase usecase, final BackendErrorCodeDefinition errorDefinition) {

        this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
        // Not checked here, but build dereferences it, so it must be non-null by the time build is
        // called.
        this.errorDefinition = errorDefinition;
    }

    /**
     * Sets optional <code>Throwable</code>
     *
     * @param throwable Nullable throwable
     * @return this builder
     */
    public AsccLayerExceptionBuilderByDef withThrowable(final Throwable throwable) {

        this.throwable = throwable;
        return this;
    }

    /**
     * Sets the usecase specific additional information.
     * <br>
     * If set and not empty, it is appended to the message like following:<br>
     * <br>
     * <code>errorMessage + " " + additionalInformation</code>
     *
     * @param additionalInfo
     * @return this builder
     */
    public AsccLayerExceptionBuilderByDef withAdditionalInfo(final String additionalInfo) {

        this.additionalInfo = additionalInfo;
        return this;
    }

    /**
     * Takes the given properties and constructs a {@link BackendException}.
     *
     * @return a new {@link BackendException} instance.
     */
    public BackendException build() {

        // Example: message "Timeout" with additional info "retry" gives "Timeout retry".
        final String formattedMessage =
            errorDefinition.getMessage() + (Strings.isNullOrEmpty(additionalInfo) ? "" : " " + additionalInfo);

        // State is always 1 and error data always null; source and code come from the definition.
        return new BackendException(usecase, 1, errorDefinition.getSource(), errorDefinition.getCode(), formattedMessage, throwable, null);
    }
}
