package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.google.common.base.Strings;

/**
 * This class is used for building a {@link BackendException} by its given error code and error code source.
 *
 */
public final class AsccLayerExceptionBuilderByCode {

    private final Usecase usecase;
    private int state;
    private final String errorCode;
    private String source;
    private String message;
    private String errorData;
    /**
     * Always null, so exceptions from this builder never carry a cause.
     */
    private final Throwable throwable = null;

    AsccLayerExceptionBuilderByCode(final Usecase usecase, final String errorCode) {

        // A null usecase falls back to UNDEFINED and a null error code to the empty string.
        this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
        this.errorCode = Strings.nullToEmpty(errorCode);
        // Default state used when withState is never called.
        state = 1;
    }

    /**
     * Sets the source as given. If <code>null</code> the empty string is used.
     *
     * @param source
     * @return this builder
     */
    public AsccLayerExceptionBuilderByCode withSource(final String source) {

        this.source = Strings.nullToEmpty(source);
        return this;
    }

    /**
     * Sets the state. If omitted state is set to <code>1</code>
     *
     * @param state
     * @return this builder
     */
    public AsccLayerExceptionBuilderByCode withState(final int state) {

        this.state = state;
        return this;
    }

    /**
     * Sets the exception message
     *
     * @param message
     * @return this builder
     */
    public AsccLayerExceptionBuilderByCode withMessage(final String message) {

        this.message = Strings.nullToEmpty(message);
        return this;
    }

    /**
     * Sets additional error data which might be helpful to process or understand the error.
     *
     * @param errorData
     * @return this builder
     */
    public AsccLayerExceptionBuilderByCode withErrorData(final String errorData) {

        this.errorData = Strings.nullToEmpty(errorData);
        return this;
    }

    /**
     * Takes the given properties and constructs a {@link BackendException}.
     * 
     * @return a new {@link BackendException} instance.
     */
    public BackendException build() {
        // Source, message and error data stay null if their setters were never called; the setters
        // only turn an explicit null into the empty string.
        return new BackendException(usecase, state, source, errorCode, message, throwable, errorData);
    }
}
