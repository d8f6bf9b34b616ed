package com.ixtatia.ib.infrastructure.ascc.exception.builder;

import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;

/**
 * The builder class for data access service exceptions. Helps to create a data access exception by introspecting arguments provided.
 */
public final class AsccLayerExceptionBuilder {

    /**
     * Constructor prohibiting to create instance <code>AsccLayerExceptionBuilder</code> from outside.
     */
    private AsccLayerExceptionBuilder() {
    }

    /**
     * Returns string based exception builder, which creates a new {@link AsccLayerException} from the Ascc exception code provided.
     *
     * @param usecase
     *            The use case to be specified.
     * @param errorCode
     *            The error code from the exception.
     * @return The string based exception builder.
     */
    public static AsccLayerExceptionBuilderByCode byCode(final Usecase usecase, final String errorCode) {
        // A null code is kept as an empty string. Source, message, state, cause and error data are
        // set afterwards through the chained with-methods before build.
        return new AsccLayerExceptionBuilderByCode(usecase, errorCode);
    }

    /**
     * Returns template based exception builder, which creates a new {@link AsccLayerException} from a given {@link AsccErrorCodeDefinition}.
     *
     * @param usecase
     *            The use case to be specified.
     * @param errorDefinition
     *            The error code definition from the exception.
     * @return The template based exception builder.
     */
    public static AsccLayerExceptionBuilderByDef byDefinition(final Usecase usecase, final AsccErrorCodeDefinition errorDefinition) {
        // The definition must not be null, because build reads its message, source and code
        // without a check.
        return new AsccLayerExceptionBuilderByDef(usecase, errorDefinition);
    }

    /**
     * Returns throwable based exception builder, which creates a new {@link AsccLayerException} from a given throwable.
     *
     * <pre>
     * This instance tries to map a generic Ascc exception on a defined data access exception.
     * Mapping rules:
     * - if throwable is null -&gt; empty code/source
     * - if exception is an IllegalStateException -&gt; IB_ASCC_0002
     * - if exception is not derived from AsccException -&gt; IB_ASCC_0000
     * - if exception is derived from AsccException
     *     - and contains Ascc error code and value != AsccErrorCode.GENERIC_ERROR -&gt; Ascc code/source
     *     - otherwise, if the message contains ASCC_ -&gt; code taken from the message, source ASCC
     *     - otherwise, if value = AsccErrorCode.GENERIC_ERROR -&gt; empty code, Ascc source
     *     - otherwise -&gt; IB_ASCC_0001
     * </pre>
     *
     * @param usecase
     *            The use case to be specified.
     * @param throwable
     *            The throwable from the exception.
     * @return The throwable based exception builder.
     */
    public static AsccLayerExceptionBuilderByThrowable byThrowable(final Usecase usecase, final Throwable throwable) {
        // A null throwable is accepted and yields empty code and source. An AsccException is
        // recognised before the IllegalStateException check, so it always takes the AsccException
        // mapping.
        return new AsccLayerExceptionBuilderByThrowable(usecase, throwable);
    }

}
