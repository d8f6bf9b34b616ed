package com.ixtatia.ib.infrastructure.ascc.exception.builder;

import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.google.common.base.Strings;

/**
 * Don't use this constructor directly, but call {@link AsccLayerExceptionBuilder} instead.
 */
public final class AsccLayerExceptionBuilderByDef {

    private final Usecase usecase;

    private final AsccErrorCodeDefinition errorDefinition;

    private Throwable throwable;

    private String additionalInfo;

    /**
     * @param usecase
     *            The use case definition.
     * @param errorDefinition
     *            The exception code.
     */
    AsccLayerExceptionBuilderByDef(final Usecase usecase, final AsccErrorCodeDefinition errorDefinition) {
        this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
        // Not checked for null here, but build requires a non-null definition.
        this.errorDefinition = errorDefinition;
    }

    /**
     * Sets the throwable of the created exception, maintaining the exception`s stack trace.
     *
     * @param pThrowable
     *            The source exception.
     * @return The builder itself, used for chaining exception creations.
     */
    public AsccLayerExceptionBuilderByDef withThrowable(final Throwable pThrowable) {
        this.throwable = pThrowable;
        return this;
    }

    /**
     * Sets additional error info for the error displayed in the exception`s message.
     *
     * @param pAdditionalInfo
     *            The additional error info.
     * @return The builder itself, used for chaining exception creations.
     */
    public AsccLayerExceptionBuilderByDef withAdditionalInfo(final String pAdditionalInfo) {
        // Null or empty leaves the definition's message unchanged. Nothing else is appended.
        this.additionalInfo = pAdditionalInfo;
        return this;
    }

    /**
     * Creates a new exception using the information provided.
     *
     * @return The created exception.
     */
    public AsccLayerException build() {
        String finalMessage;

        if (Strings.isNullOrEmpty(additionalInfo)) {
            finalMessage = errorDefinition.getMessage();
        } else {
            // Example: E0030 with info "vin" gives "Invalid request parameter. vin".
            finalMessage = new StringBuilder(errorDefinition.getMessage()).append(" ").append(additionalInfo).toString();
        }

        // The state is always the default and the error data is always empty. For E0030 the source
        // is "IbAscc" and the code is "IbAscc_0030".
        return new AsccLayerException(usecase, AsccLayerException.DEFAULT_ERROR_STATE, errorDefinition.getSource(), errorDefinition.getCode(), finalMessage, throwable, null);
    }
}
