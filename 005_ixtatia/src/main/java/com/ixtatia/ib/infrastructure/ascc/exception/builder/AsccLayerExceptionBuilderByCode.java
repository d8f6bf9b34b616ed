package com.ixtatia.ib.infrastructure.ascc.exception.builder;

import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.google.common.base.Strings;

/**
 * Don't use this constructor directly, but call {@link AsccLayerExceptionBuilder} instead.
 */
public final class AsccLayerExceptionBuilderByCode {

    private final Usecase usecase;

    private final String errorCode;

    /**
     * Fields not set by a with-method stay null until build. The exception constructor then turns
     * them into empty strings, or into "unknown error" for the message.
     */
    private Throwable throwable;

    private String source;

    private int state;

    private String message;

    private String errorData;

    /**
     * @param usecase
     *            The use case definition.
     * @param errorCode
     *            The exception code.
     */
    AsccLayerExceptionBuilderByCode(final Usecase usecase, final String errorCode) {
        // A null use case becomes UNDEFINED, the same fallback the exception applies.
        this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
        this.errorCode = Strings.nullToEmpty(errorCode);
        // The state stays at DEFAULT_ERROR_STATE (1) unless withState overrides it.
        this.state = AsccLayerException.DEFAULT_ERROR_STATE;
    }

    /**
     * Sets the source in which the exception has occurred.
     *
     * @param src
     *            The exception source.
     * @return The builder itself, used for chaining exception creations.
     */
    public AsccLayerExceptionBuilderByCode withSource(final String src) {
        // Passing null gives the same result as never calling this, since both end up as an empty
        // source.
        this.source = Strings.nullToEmpty(src);
        return this;
    }

    /**
     * Sets the throwable of the source exception.
     *
     * @param pThrowable
     *            The source exception.
     * @return The builder itself, used for chaining exception creations.
     */
    public AsccLayerExceptionBuilderByCode withThrowable(final Throwable pThrowable) {
        // Null is allowed and means the exception has no cause.
        this.throwable = pThrowable;
        return this;
    }

    /**
     * Sets the state of the exception.
     *
     * @param pState
     *            The exception state.
     * @return The builder itself, used for chaining exception creations.
     */
    public AsccLayerExceptionBuilderByCode withState(final int pState) {
        this.state = pState;
        return this;
    }

    /**
     * Method setting the message of the thrown exception.
     *
     * @param pMessage
     *            The Exception`s message.
     * @return The builder itself, used for chaining exception creations.
     */
    public AsccLayerExceptionBuilderByCode withMessage(final String pMessage) {
        // An empty or null message still ends up as "unknown error" in the built exception.
        this.message = Strings.nullToEmpty(pMessage);
        return this;
    }

    /**
     * Method setting the additional error data of the thrown exception.
     *
     * @param pErrorData
     *            The Exception`s additional error data.
     * @return The builder itself, used for chaining exception creations.
     */
    public AsccLayerExceptionBuilderByCode withErrorData(final String pErrorData) {
        this.errorData = Strings.nullToEmpty(pErrorData);
        return this;
    }

    /**
     * Method creating a new exception using the given information.
     *
     * @return A new {@link AsccLayerException}.
     */
    public AsccLayerException build() {
        // The builder keeps its values, so repeated calls create separate exceptions with the
        // current settings.
        return new AsccLayerException(usecase, state, source, errorCode, message, throwable, errorData);
    }
}
